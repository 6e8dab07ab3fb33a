import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin at generate-sources as `java build/Aar.java <target> <r packages>`).
 * Maven cannot unpack an AAR, so this unzips each AAR that target/aars.txt lists, copies its classes into
 * target/classes (test-classes for test scope), runs Debian's aapt once over the app's and the AARs'
 * resources, and writes Robolectric's test_config.properties.
 */
public class Aar {
    public static void main(String[] args) throws Exception {
        // args[0] is the Maven target directory, and its parent is taken as the project root for
        // every src/main path.
        Path target = Paths.get(args[0]).toAbsolutePath();
        Path base = target.getParent();
        // args[1] is a colon-separated list of packages that get an R class; it is copied into an
        // ArrayList so that AAR packages can be appended.
        List<String> packages = new ArrayList<>(Arrays.asList(args[1].split(":")));
        List<String> resDirs = new ArrayList<>();
        // The app's own res is added first, so it leads the -S order handed to aapt.
        resDirs.add(base.resolve("src/main/res").toString());
        for (String line : Files.readAllLines(target.resolve("aars.txt"))) {
            // Lines without ".aar" are skipped, such as plain jar dependencies and headers;
            // cutting just after ".aar" drops any text that follows the path.
            int end = line.indexOf(".aar");
            if (end < 0) continue;
            String[] parts = line.substring(0, end + 4).trim().split(":");
            if (parts.length < 6) continue;
            String scope = parts[4];
            // Fields are group:artifact:type:version:scope:path, and rejoining from index 5 keeps
            // a path that itself contains colons whole. For example,
            // "g:lib:aar:1.0:compile:/m2/lib-1.0.aar" gives scope compile and out
            // target/aars/lib-1.0.
            Path aar = Paths.get(String.join(":", Arrays.copyOfRange(parts, 5, parts.length)));
            Path out = target.resolve("aars").resolve(parts[1] + "-" + parts[3]);
            unzip(aar, out);
            Path classes = target.resolve("test".equals(scope) ? "test-classes" : "classes");
            // Test-scope AARs only feed test-classes, and their resources are left out below.
            if (Files.exists(out.resolve("classes.jar"))) unzip(out.resolve("classes.jar"), classes);
            if (Files.isDirectory(out.resolve("libs"))) {
                try (DirectoryStream<Path> libs = Files.newDirectoryStream(out.resolve("libs"), "*.jar")) {
                    for (Path jar : libs) unzip(jar, classes);
                }
            }
            Path res = out.resolve("res");
            // Missing or empty res directories are never passed to aapt.
            if (!"test".equals(scope) && Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
                fixIds(res);
                resDirs.add(res.toString());
                String manifest = new String(Files.readAllBytes(out.resolve("AndroidManifest.xml")), "UTF-8");
                // The package is taken from the first package="..." attribute of the AAR manifest
                // and added only once, so --extra-packages makes aapt generate an R class for it
                // too.
                int p = manifest.indexOf("package=\"") + 9;
                String pkg = manifest.substring(p, manifest.indexOf('"', p));
                if (!packages.contains(pkg)) packages.add(pkg);
            }
        }
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -f overwrites earlier output, -m creates package directories under -J, and
        // --auto-add-overlay lets aapt accept resources that appear only in the AAR directories.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk"));
        for (String res : resDirs) { cmd.add("-S"); cmd.add(res); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString());
        }
        cmd.addAll(Arrays.asList("-J", gen.toString(), "--extra-packages", String.join(":", packages),
                "-F", target.resolve("resources.ap_").toString()));
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO shows aapt's messages in the build log; a nonzero exit stops the build here,
        // before a config is written that points at a resources.ap_ that was never produced.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // It is written under test-classes so that it lands on the test classpath.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, Arrays.asList(
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_resource_apk=" + target.resolve("resources.ap_"),
                "android_custom_package=ralvavex.com.talkenglishconversation"));
    }

    /**
     * Extracts every entry of zip below to and replaces files already there, so a rerun, or a
     * later jar carrying the same class, overwrites the earlier copy. Entries whose normalized
     * path falls outside to are skipped, and so is everything under META-INF/.
     */
    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path dest = to.resolve(e.getName()).normalize();
                if (!dest.startsWith(to) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) { Files.createDirectories(dest); continue; }
                // Parent directories are created here because an archive need not contain
                // directory entries.
                Files.createDirectories(dest.getParent());
                // ZipInputStream stops reading at the end of the current entry, so only this entry
                // is copied.
                Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** aapt v1 rejects {@code <id name="x"/>} in values: it takes {@code <item type="id" name="x"/>}. */
    static void fixIds(Path res) throws IOException {
        // Runs on the unpacked copy under target/aars, so the AAR file itself is never changed.
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res, "values*")) {
            for (Path dir : dirs) {
                try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.xml")) {
                    for (Path f : files) {
                        String s = new String(Files.readAllBytes(f), "UTF-8");
                        String t = s.replaceAll("<id name=", "<item type=\"id\" name=");
                        // A file is rewritten only when the replace changed something.
                        if (!t.equals(s)) Files.write(f, t.getBytes("UTF-8"));
                    }
                }
            }
        }
    }
}
