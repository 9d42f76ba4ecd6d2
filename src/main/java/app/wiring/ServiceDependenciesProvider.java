/*
 * Factory that builds a ServiceDependencies from fifteen providers, one per constructor argument.
 * Construction only stores the providers, and nothing is fetched until get is called. Each get
 * call fetches every dependency again and creates a new ServiceDependencies, so whether services
 * are shared between calls depends on the providers themselves.
 */
package app.wiring;

import java.util.concurrent.Executor;

import app.analytics.AnalyticsClient;
import app.cache.CacheClient;
import app.executors.ExecutorProvider;
import app.inject.Factory;
import app.inject.InstanceFactory;
import app.providers.Provider;
import app.storage.DataStore;
import app.streams.EventStream;

public final class ServiceDependenciesProvider implements Factory {
    public final Provider ioSchedulerProvider;
    public final Provider mainSchedulerProvider;
    public final Provider apiClientProvider;
    public final Provider authTokensProvider;
    public final Provider clockProvider;
    public final Provider sessionStoreProvider;
    public final Provider cacheProvider;

    public final Provider loggerProvider;
    public final Provider networkProvider;

    public final Provider configProvider;
    public final Provider analyticsProvider;
    public final Provider preferencesProvider;
    public final Provider settingsProvider;
    public final Provider databaseProvider;

    public final Provider executorProvider;

    /**
     * The parameter order matches both get's argument list and the ServiceDependencies
     * constructor. settingsProvider and executorProvider are typed here as InstanceFactory and
     * ExecutorProvider but stored in Provider fields.
     */
    public ServiceDependenciesProvider(Provider ioSchedulerProvider, Provider mainSchedulerProvider, Provider apiClientProvider, Provider cacheProvider, Provider authTokensProvider, Provider sessionStoreProvider, Provider networkProvider, Provider clockProvider, Provider loggerProvider, Provider analyticsProvider,
            Provider configProvider, Provider databaseProvider, Provider preferencesProvider, InstanceFactory settingsProvider, ExecutorProvider executorProvider) {
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.apiClientProvider = apiClientProvider;
        this.cacheProvider = cacheProvider;
        this.authTokensProvider = authTokensProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.networkProvider = networkProvider;
        this.clockProvider = clockProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
        this.preferencesProvider = preferencesProvider;
        this.databaseProvider = databaseProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public Object get() {
        // Calls each provider's get exactly once, in constructor order from ioScheduler to
        // executor, and casts each result. A provider that returns the wrong type fails with
        // ClassCastException before anything is built.
        return new ServiceDependencies((EventStream) ioSchedulerProvider.get(), (EventStream) mainSchedulerProvider.get(), (ApiClient) apiClientProvider.get(), (CacheClient) cacheProvider.get(), (AuthTokens) authTokensProvider.get(), (SessionStore) sessionStoreProvider.get(), (Network) networkProvider.get(), (Clock) clockProvider.get(), (ShapeRule) loggerProvider.get(), (AnalyticsClient) analyticsProvider.get(), (OptionsBuilder) configProvider.get(),
                (DataStore) databaseProvider.get(),
                (MarkupType) preferencesProvider.get(),
                (Settings) settingsProvider.get(),
                (Executor) executorProvider.get());
    }
}
