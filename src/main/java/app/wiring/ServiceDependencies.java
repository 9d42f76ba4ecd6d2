/*
 * Holds fifteen service references in final fields, set once by the constructor and never changed.
 * One instance carries the shared schedulers, clients, stores and the executor as a group.
 */
package app.wiring;

import java.util.concurrent.Executor;

import app.analytics.AnalyticsClient;
import app.cache.CacheClient;
import app.storage.DataStore;
import app.streams.EventStream;

public final class ServiceDependencies {
    public final EventStream ioScheduler;
    public final EventStream mainScheduler;
    public final ApiClient apiClient;

    public final Network network;

    public final AuthTokens authTokens;
    public final CacheClient cache;
    public final SessionStore sessionStore;

    public final ShapeRule logger;
    public final Clock clock;
    public final AnalyticsClient analytics;
    public final OptionsBuilder config;
    public final DataStore database;
    public final MarkupType preferences;
    public final Settings settings;

    public final Executor executor;

    /**
     * The parameters follow a different order from the field declarations (cache comes before
     * authTokens, and network after sessionStore). Arguments of the same type can be swapped
     * without a compile error; for example, ioScheduler and mainScheduler are both EventStream.
     */
    public ServiceDependencies(EventStream ioScheduler, EventStream mainScheduler, ApiClient apiClient, CacheClient cache, AuthTokens authTokens, SessionStore sessionStore, Network network, Clock clock, ShapeRule logger, AnalyticsClient analytics, OptionsBuilder config, DataStore database,
            MarkupType preferences,
            Settings settings,
            Executor executor) {
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.apiClient = apiClient;
        this.cache = cache;
        this.authTokens = authTokens;
        this.sessionStore = sessionStore;
        this.network = network;
        this.clock = clock;
        this.logger = logger;
        this.analytics = analytics;
        this.config = config;
        this.preferences = preferences;
        this.database = database;
        this.settings = settings;
        this.executor = executor;
    }
}
