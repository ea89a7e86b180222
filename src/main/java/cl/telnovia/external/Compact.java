/*
 * Command-line entry point: builds a K2Tree from a file path and partition count, then prints its
 * bitmap, its height, its size against a full matrix and how many points it holds.
 */
package cl.telnovia.external;

import cl.telnovia.exceptions.CartesianArrayException;
import cl.telnovia.exceptions.CompactEstructureException;
import cl.telnovia.k2tree.K2Tree;
import cl.telnovia.k2tree.Point;
import cl.telnovia.k2treeBuild.BuildK2Tree;

import java.util.ArrayList;

public class Compact {

    public static void main(String[] args) throws CartesianArrayException, CompactEstructureException {
        // With no arguments it prints the help text and exits with status 1, so nothing below
        // runs.
        if (args.length == 0) {
            clearScreen();
            showHelp();
            System.exit(1);
        }
        clearScreen();

        K2Tree t = processFile(args);

        printData(t);

    }

    private static void showHelp() {
        System.out.println("----- A Y U D A -----");
        System.out.println("");
        System.out.println("SE DEBEN INGRESAR LOS SIGUIENTES PARAMETROS: "
                + "\nPath al archivo a Leer "
                + "\nNumero de particiones "
                + "\n");
    }

    /**
     * Failures are caught and only their message is printed, so a screen that cannot be cleared
     * never stops the run.
     */
    public static void clearScreen() {
        try {

            String os = System.getProperty("os.name");

            if (os.contains("Windows")) {
                new ProcessBuilder("cmd", "/c", "cls").inheritIO().start().waitFor();
            } else {
                Runtime.getRuntime().exec("clear");
            }

        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Also reads args[1], so two arguments are expected; a non-numeric count makes
     * Integer.parseInt throw NumberFormatException.
     */
    private static K2Tree processFile(String[] args) throws CartesianArrayException, CompactEstructureException {
        return new BuildK2Tree(args[0], Integer.parseInt(args[1])).getK2Tree();
    }

    private static void printData(K2Tree k2) {
        long k2treeMemory = k2.getBitArrayRS().size();
        // Estimated bytes for an n-by-n int matrix; the 4L keeps the arithmetic in long. For n =
        // 8: 32 + (32 + 32) * 8 = 544.
        long matrixMemory = 32 + (32 + (4L * k2.getNodes())) * k2.getNodes();

        System.out.println("BITMAP: " + k2.getBitArrayRS().toString());
        System.out.println("Tamaño del Bitmap: " + k2.getBitArrayRS().length());
        System.out.println("Altura del K2TREE: " + k2.getHeight());
        System.out.println("Peso de la estructura bitmap: " + k2treeMemory + " bytes");
        System.out.println("Peso de la matriz en memoria: " + matrixMemory + " bytes");
        // Integer division truncates; a bitmap size of 136 against 544 gives 13600 / 544 = 25,
        // printed as -75 %, meaning 75 % smaller.
        System.out.println("Porcentaje de compresión: " + ((100 * (k2treeMemory) / matrixMemory) - 100) + " %");
        System.out.println("");
        ArrayList<Point> puntos = k2.range(0, k2.getNodes() - 1, 0, k2.getNodes() - 1);
        System.out.println("Cantidad de Puntos encontrados: " + puntos.size());
    }

}
