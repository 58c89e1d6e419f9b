package bluzstatus;

/**
 * Stand-in for Actions Semi iBluz SDK: the status a remote device reports to the OTA engine,
 * under the package name the code imports it by.
 */
public class RemoteStatus {
}
