package cl.telnovia.util;

import java.lang.management.ManagementFactory;

/**
 * Time measure, in nanoseconds.
 *
 */
public abstract class Chronometer {

	protected long startTime;

	/**
	 * Start Chronometer
	 */
	public abstract void start();

	/**
	 * Stop Chronometer
	 * @return the time elapsed since start
	 */
	public abstract double stop();

	/**
	 * @return the CPU Time of the current thread
	 */
	public static long getCpuTime() {
		return ManagementFactory.getThreadMXBean().getCurrentThreadCpuTime();
	}

	/**
	 * @return the Wall Time
	 */
	public static long getWallTime() {
		return System.nanoTime();
	}

}
