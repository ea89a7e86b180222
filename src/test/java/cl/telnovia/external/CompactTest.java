/*
 * Checks the command-line entry point in two ways. First it calls Compact.main in-process on the
 * first test file with 2 partitions, capturing standard output and looking for the bitmap, height
 * and point-count lines. Then it starts a child JVM with no arguments and expects exit status 1
 * and the help text.
 */
package cl.telnovia.external;

import cl.telnovia.util.TestFilesPaths;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class CompactTest {

    @Test
    void mainPrintsTheReportOfAFile() throws Exception {
        // Keeps the real stream so the finally block restores it even if main throws; without
        // this, later tests would write into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            Compact.main(new String[]{TestFilesPaths.TESTFILE1, "2"});
        } finally {
            System.setOut(out);
        }
        String report = buffer.toString("UTF-8");
        assertTrue(report.contains("BITMAP: 1001110010011000001000010001\n"), report);
        assertTrue(report.contains("Altura del K2TREE: 3\n"), report);
        assertTrue(report.contains("Cantidad de Puntos encontrados: 4\n"), report);
    }

    @Test
    void withNoArgumentItShowsTheHelpAndExits1() throws Exception {
        // A child JVM is the only way the test can read an exit status. The classpath
        // target/classes is relative to the working directory, so the compiled classes must
        // already be there.
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", "target/classes", "cl.telnovia.external.Compact").redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
        assertEquals(1, p.waitFor());
        assertTrue(out.contains("A Y U D A"), out);
    }

}
