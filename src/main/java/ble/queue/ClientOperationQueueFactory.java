/*
 * Dagger-style factory that builds a new ClientOperationQueue from the provided scheduler on each
 * get call. Each queue it builds starts its own worker thread.
 */
package ble.queue;

import bleshadow.dagger.internal.Factory;

import inject.InstanceProvider;

import io.reactivex.Scheduler;

public final class ClientOperationQueueFactory implements Factory<ClientOperationQueue> {
    private final InstanceProvider<Scheduler> scheduler;

    public ClientOperationQueueFactory(InstanceProvider<Scheduler> scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public ClientOperationQueue get() {
        return new ClientOperationQueue(this.scheduler.get());
    }

    public static ClientOperationQueueFactory create(InstanceProvider<Scheduler> scheduler) {
        return new ClientOperationQueueFactory(scheduler);
    }
}
