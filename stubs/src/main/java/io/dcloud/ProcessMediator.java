package io.dcloud;

/**
 * Stand-in for the host runtime: whether the app runs its features in more than one process.
 */
public class ProcessMediator {
    public static boolean isMultiProcess = false;
}
