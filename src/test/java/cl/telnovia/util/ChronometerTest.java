/*
 * Sleeps 200 ms between start and stop of a CPU-time and a wall-time chronometer. The wall reading
 * must reach 200,000,000 nanoseconds, while a sleeping thread adds little CPU time.
 */
package cl.telnovia.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ChronometerTest {

	@Test
	void aSleepTakesWallTimeButLittleCpuTime() throws Exception {
		CpuTimeChronometer cpu = new CpuTimeChronometer();
		WallTimeChronometer wall = new WallTimeChronometer();
		cpu.start();
		wall.start();
		Thread.sleep(200);
		double cpuTime = cpu.stop();
		double wallTime = wall.stop();
		assertTrue(wallTime >= 200_000_000, "wall " + wallTime);
		assertTrue(cpuTime < wallTime, "cpu " + cpuTime + " wall " + wallTime);
	}

}
