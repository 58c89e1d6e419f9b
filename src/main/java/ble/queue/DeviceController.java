/*
 * Lets a running operation signal that it has finished, so the waiting queue worker can move on.
 */
package ble.queue;

interface DeviceController {

    void release();
}
