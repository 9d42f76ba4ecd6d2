/*
 * Builds a ResultPresenter from a set of value providers. Every get() call asks each provider
 * again and returns a new presenter. Seven providers come in as arguments, while both request
 * header slots use the shared RequestHeaderFactoryHolder.instance. The providers are read in the
 * same order as the ResultPresenter constructor's parameters.
 */
package app.result.actions;

import android.app.Application;

import messaging.MessagingClient;

import java.util.Map;

import display.BindingFactory;
import display.DisplayAnimator;
import display.ImageLoader;
import display.RequestHeader;
import display.RequestHeaderFactory;
import display.RequestHeaderFactoryHolder;
import display.WindowController;

import inject.ValueProvider;

public final class ResultPresenterFactory implements ValueProvider {
    public final ValueProvider clientProvider;
    public final ValueProvider mapProvider;
    public final ValueProvider imageLoaderProvider;
    public final ValueProvider requestHeaderProvider;
    public final ValueProvider secondRequestHeaderProvider;
    public final ValueProvider windowControllerProvider;
    public final ValueProvider applicationProvider;
    public final ValueProvider bindingFactoryProvider;
    public final ValueProvider animatorProvider;

    /**
     * Callers pass no request header provider; the constructor fills both header slots itself from
     * the holder.
     */
    public ResultPresenterFactory(ValueProvider clientProvider, ValueProvider mapProvider, ValueProvider imageLoaderProvider,
            ValueProvider windowControllerProvider, ValueProvider applicationProvider, ValueProvider bindingFactoryProvider,
            ValueProvider animatorProvider) {
        RequestHeaderFactory headerFactory = RequestHeaderFactoryHolder.instance;
        this.clientProvider = clientProvider;
        this.mapProvider = mapProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        // Both request header slots share the same factory
        requestHeaderProvider = headerFactory;
        secondRequestHeaderProvider = requestHeaderProvider;
        this.windowControllerProvider = windowControllerProvider;
        this.applicationProvider = applicationProvider;
        this.bindingFactoryProvider = bindingFactoryProvider;
        this.animatorProvider = animatorProvider;
    }

    @Override
    public final Object get() {
        MessagingClient client = (MessagingClient) clientProvider.get();
        Map map = (Map) mapProvider.get();
        ImageLoader imageLoader = (ImageLoader) imageLoaderProvider.get();
        // Each header slot calls get() on the same factory separately. Whether the two headers are
        // the same object depends on that factory.
        RequestHeader requestHeader = (RequestHeader) requestHeaderProvider.get();
        RequestHeader secondRequestHeader = (RequestHeader) secondRequestHeaderProvider.get();
        WindowController windowController = (WindowController) windowControllerProvider.get();
        Application application = (Application) applicationProvider.get();
        BindingFactory bindingFactory = (BindingFactory) bindingFactoryProvider.get();
        DisplayAnimator animator = (DisplayAnimator) animatorProvider.get();
        return new ResultPresenter(client, map, imageLoader, requestHeader, secondRequestHeader, windowController,
                application, bindingFactory, animator);
    }
}
