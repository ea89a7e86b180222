/*
 * Builds absolute paths to six example data files by appending fixed names under exampleDataFiles
 * to the user.dir system property. The property is read once, when the class initializes, so the
 * paths depend on the directory the JVM started in.
 */
package cl.telnovia.util;

/**
 * Get the absolute path to the test files from current working directory.
 *
 */
public class TestFilesPaths {

	public static final String TESTFILE1 = System.getProperty("user.dir") + "/exampleDataFiles/datos1.txt";
	public static final String TESTFILE2 = System.getProperty("user.dir") + "/exampleDataFiles/datos2.txt";
	public static final String TESTFILE3 = System.getProperty("user.dir") + "/exampleDataFiles/datos3.txt";
	public static final String TESTFILE4 = System.getProperty("user.dir") + "/exampleDataFiles/datos4.txt";
	public static final String TESTFILE5 = System.getProperty("user.dir") + "/exampleDataFiles/datos5.txt";
	public static final String TESTFILE6 = System.getProperty("user.dir") + "/exampleDataFiles/datos6.txt";
	
}
