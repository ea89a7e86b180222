package cl.telnovia.util;

/**
 * CPU Time measure.
 *
 */
public class CpuTimeChronometer extends Chronometer {

	/**
	 * Constructor
	 */
	public CpuTimeChronometer() {
		
	}

	/**
	 * Start Chronometer
	 */
	@Override
	public void start() {
		startTime = Chronometer.getCpuTime();
	}

	/**
	 * Stop and get CPU Time
	 * @return the CPU Time elapsed since start
	 */
	@Override
	public double stop() {		
		// stop does not reset startTime, so repeated calls all measure from the same start call.
		return Chronometer.getCpuTime() - startTime;
	}

}
