package cl.telnovia.util;

/**
 * Wall Time measure.
 *
 */
public class WallTimeChronometer extends Chronometer {

	/**
	 * Constructor
	 */
	public WallTimeChronometer() {
		
	}

	/**
	 * Start Chronometer
	 */
	@Override
	public void start() {
		startTime = Chronometer.getWallTime();
	}

	/**
	 * Stop and get Wall Time 
	 * @return the Wall-Time elapsed since start
	 */
	@Override
	public double stop() {
		// stop does not reset startTime, so repeated calls all measure from the same start call.
		return Chronometer.getWallTime() - startTime;
	}

}
