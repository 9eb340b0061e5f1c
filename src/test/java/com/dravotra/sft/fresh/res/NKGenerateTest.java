package com.dravotra.sft.fresh.res;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class NKGenerateTest {

    /** The view holder classes of an SS.java, sorted: the generator follows File.list's order. */
    private static List<String> holders(Path ss) throws Exception {
        String text = new String(Files.readAllBytes(ss), StandardCharsets.UTF_8);
        return Arrays.stream(text.split("\n\n\tpublic class ")).skip(1).sorted().collect(Collectors.toList());
    }

    /** Run as its comments say, from a project root with res/layout, it writes the SS that the build compiles. */
    @Test
    public void writesTheViewHoldersOfTheFreshLayouts() throws Exception {
        Path root = Files.createTempDirectory("nkgenerate");
        Files.createDirectories(root.resolve("res"));
        Files.createSymbolicLink(root.resolve("res/layout"), Paths.get("src/main/res/layout").toAbsolutePath());
        Files.createDirectories(root.resolve("src/com/dravotra/sft/fresh"));
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        Process run = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), NKGenerate.class.getName())
                .directory(root.toFile()).redirectOutput(new File(root.toFile(), "out.txt")).redirectErrorStream(true).start();
        assertEquals(0, run.waitFor());

        assertEquals(holders(Paths.get("src/main/java/com/dravotra/sft/fresh/SS.java")),
                holders(root.resolve("src/com/dravotra/sft/fresh/SS.java")));
    }
}
