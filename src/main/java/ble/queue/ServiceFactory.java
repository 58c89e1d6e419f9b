/*
 * Dagger-style factory that builds a new ConnectionOperationQueue on each get call. It passes the
 * name, BLE configuration, executor service and scheduler, in that constructor order, taken from
 * their providers.
 */
package ble.queue;

import bleshadow.dagger.internal.Factory;

import inject.InstanceProvider;

import io.reactivex.Scheduler;

import java.util.concurrent.ExecutorService;

import config.BleConfig;

public final class ServiceFactory implements Factory<ConnectionOperationQueue> {
    private final InstanceProvider<String> name;
    private final InstanceProvider<BleConfig> config;
    private final InstanceProvider<ExecutorService> executor;
    private final InstanceProvider<Scheduler> scheduler;

    public ServiceFactory(InstanceProvider<String> name, InstanceProvider<BleConfig> config, InstanceProvider<ExecutorService> executor, InstanceProvider<Scheduler> scheduler) {
        this.name = name;
        this.config = config;
        this.executor = executor;
        this.scheduler = scheduler;
    }

    @Override
    public ConnectionOperationQueue get() {
        // The providers are read on every call, so each queue gets whatever they return at that
        // moment; the factory caches nothing.
        return new ConnectionOperationQueue(this.name.get(), this.config.get(), this.executor.get(), this.scheduler.get());
    }

    public static ServiceFactory create(InstanceProvider<String> name, InstanceProvider<BleConfig> config, InstanceProvider<ExecutorService> executor, InstanceProvider<Scheduler> scheduler) {
        return new ServiceFactory(name, config, executor, scheduler);
    }
}
