/*
 * Prepares classes, source folders and linked resources for the build from AAR archives, choosing
 * the mode from the first argument. The classes and resources modes both start from the same
 * sorted list of AAR files. Classes extracts their jars into one folder. Resources reads each
 * archive's manifest package, extracts its res/ tree, builds one aapt command and runs it, then
 * link reuses that command for the overlay APKs before testConfig writes the properties files.
 * Every extraction goes through unzip, which never overwrites, so the archive order decides which
 * copy of a duplicate entry survives.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build helper, run as a single-file program by the JDK (no Android SDK needed).
 *   java AarTool.java classes <dir with *.aar> <classes out dir>
 *       unzips classes.jar (and libs/*.jar) of every AAR into the classes dir (first one wins).
 *   java AarTool.java sources <out dir> <left-out list> <source dir>... [--not <dir>...]
 *       copies the source dirs into the (emptied) out dir, less the files the list names (paths relative to
 *       the first source dir, one a line) and less the folders named after --not.
 *   java AarTool.java resources <dir with *.aar> <work dir> <AndroidManifest.xml> <app res dir>
 *                    <extra R packages file> <R.java out dir> <resource apk> <test_config.properties>
 *                    [<AAR name prefixes whose res/ is not linked, comma-separated> [<overlay res dir> <run apk>
 *                    [<coach overlay res dir> <coach apk> <coach test_config.properties>]]]
 *       unzips res/ of every AAR, then one Debian aapt call links the app's res with them, writes R for
 *       the app package, every AAR package and every package listed in the file, and packs the resource
 *       APK that Robolectric reads (named in test_config.properties). An AAR whose res/ names resources of
 *       artifacts that are not on the class path is left unlinked; its package still gets an R.
 *       With an overlay, a second APK (the run's) is linked with the overlay's values over the app's, and
 *       test_config.properties names that one; the first APK stays the app's own. With a coach overlay, a third
 *       APK (the coach app's run) is linked with both overlays and named in the coach properties file.
 */
public class AarTool {
    /**
     * Passed to aapt with -I as the framework package that all resources are linked against.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Takes the first package attribute in a manifest's raw text; it serves both the app manifest
     * and each AAR's manifest, without an XML parser.
     */
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        if (args[0].equals("sources")) {
            // Arguments after the list file are source roots, optionally followed by --not and the
            // excluded folders; for example, a b --not a/x gives the roots a and b and the
            // exclusion a/x.
            List<String> rest = Arrays.asList(args).subList(3, args.length);
            int not = rest.contains("--not") ? rest.indexOf("--not") : rest.size();
            // Without --not the split point is the end of the list, so Math.min keeps the excluded
            // list empty instead of starting past the end.
            sources(Paths.get(args[1]), Paths.get(args[2]), rest.subList(0, not).toArray(new String[0]),
                    rest.subList(Math.min(not + 1, rest.size()), rest.size()));
            return;
        }
        Path aarDir = Paths.get(args[1]);
        List<Path> aars = new ArrayList<>();
        // A missing AAR folder leaves the list empty, so classes still creates its output and
        // resources still links the app's own res.
        if (Files.isDirectory(aarDir)) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarDir, "*.aar")) { ds.forEach(aars::add); }
        }
        // Sorting fixes the unzip order, and since unzip keeps existing files, the alphabetically
        // first AAR wins any duplicate entry.
        Collections.sort(aars);
        if (args[0].equals("classes")) {
            Path classesOut = Paths.get(args[2]);
            Files.createDirectories(classesOut);
            for (Path aar : aars) {
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements();) {
                        ZipEntry e = en.nextElement();
                        String n = e.getName();
                        // Takes only classes.jar and jars under libs/; each inner jar is streamed
                        // straight out of the AAR and unpacked with prefix "" into the shared
                        // classes folder.
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            try (InputStream in = zip.getInputStream(e)) { unzip(in, classesOut, ""); }
                        }
                    }
                }
            }
        } else {
            // Index 9 holds the unlinked prefixes, indexes 10 and 11 must both be present for the
            // overlay, and everything from 12 on becomes the coach list, which resources acts on
            // only when it holds exactly three paths.
            resources(aars, Paths.get(args[2]), Paths.get(args[3]), Paths.get(args[4]), Paths.get(args[5]),
                    Paths.get(args[6]), Paths.get(args[7]), Paths.get(args[8]),
                    args.length > 9 ? List.of(args[9].split(",")) : List.of(),
                    args.length > 11 ? Paths.get(args[10]) : null, args.length > 11 ? Paths.get(args[11]) : null,
                    Arrays.asList(args).subList(Math.min(12, args.length), args.length).stream().map(Paths::get).toList());
        }
    }

    static void resources(List<Path> aars, Path work, Path manifest, Path appRes, Path packagesFile,
                          Path rOut, Path apk, Path testConfig, List<String> unlinked, Path overlay, Path runApk, List<Path> coach) throws Exception {
        // A TreeSet keeps the packages sorted and free of duplicates, so the --extra-packages
        // argument is the same from run to run.
        Set<String> packages = new TreeSet<>();
        // Blank lines and lines starting with # are skipped; the others are trimmed.
        for (String line : Files.readAllLines(packagesFile)) {
            if (!line.isBlank() && !line.startsWith("#")) packages.add(line.trim());
        }
        // -f overwrites the APK, and -m with -J writes R sources into rOut; the app's res comes
        // before every AAR res added below, and link relies on this order and on --extra-packages
        // being the last option pair.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", rOut.toString(), "-M", manifest.toString(), "-I", FRAMEWORK, "-F", apk.toString(),
                "-S", appRes.toString()));
        for (Path aar : aars) {
            // Each AAR gets its own work folder, named after the file without .aar.
            Path dir = work.resolve(aar.getFileName().toString().replace(".aar", ""));
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                ZipEntry man = zip.getEntry("AndroidManifest.xml");
                if (man != null) {
                    Matcher m = PACKAGE.matcher(new String(zip.getInputStream(man).readAllBytes(), StandardCharsets.UTF_8));
                    // The package is recorded before the linked check, so an AAR left unlinked
                    // still gets an R class.
                    if (m.find()) packages.add(m.group(1));
                }
                // A second stream over the same file extracts only res/ entries; files already in
                // the work folder from an earlier run are kept.
                try (InputStream in = Files.newInputStream(aar)) { unzip(in, dir, "res/"); }
            }
            // An AAR is unlinked when its file name starts with any listed prefix.
            boolean linked = unlinked.stream().noneMatch(u -> aar.getFileName().toString().startsWith(u));
            // An AAR without a res folder adds no -S option.
            if (linked && Files.isDirectory(dir.resolve("res"))) { cmd.add("-S"); cmd.add(dir.resolve("res").toString()); }
        }
        String appPackage = appPackage(manifest);
        // Removed because aapt already writes R for the package named in the manifest.
        packages.remove(appPackage);
        cmd.add("--extra-packages");
        // The packages are joined with colons, the separator aapt takes for this option.
        cmd.add(String.join(":", packages));
        Files.createDirectories(rOut);
        Files.createDirectories(apk.getParent());
        // inheritIO sends aapt's output to this console; a nonzero exit stops the tool before any
        // properties file is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // With an overlay, the main testConfig call below names the run APK instead of the app's
        // own APK.
        if (overlay != null) {
            link(cmd, rOut, runApk, overlay);
            apk = runApk;
        }
        // The coach APK gets the coach overlay ahead of the run overlay; its properties file has
        // the same manifest and package but names the coach APK.
        if (coach.size() == 3) {
            link(cmd, rOut, coach.get(1), coach.get(0), overlay);
            testConfig(coach.get(2), coach.get(1), manifest, appPackage);
        }
        testConfig(testConfig, apk, manifest, appPackage);
    }

    /** The same link with the overlays first (aapt: the first -S wins), without R; same resource ids. */
    static void link(List<String> cmd, Path rOut, Path apk, Path... overlays) throws Exception {
        // Copies the first command up to --extra-packages, which drops the package list, then
        // removes -m, -J and the R folder, so this run only packs an APK.
        List<String> run = new ArrayList<>(cmd.subList(0, cmd.indexOf("--extra-packages")));
        run.removeAll(List.of("-m", "-J", rOut.toString()));
        // Replaces the value after -F with the target APK.
        run.set(run.indexOf("-F") + 1, apk.toString());
        // Walks the overlays backwards and inserts each before the current first -S, so they end
        // up in the given order ahead of the app's res; coach overlay C and run overlay O give C,
        // O, app res, then the AAR res folders.
        for (int i = overlays.length - 1; i >= 0; i--) run.addAll(run.indexOf("-S"), List.of("-S", overlays[i].toString()));
        if (new ProcessBuilder(run).inheritIO().start().waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static void testConfig(Path testConfig, Path apk, Path manifest, String appPackage) throws IOException {
        Files.createDirectories(testConfig.getParent());
        // Overwrites the whole file with three lines: the absolute APK path, the absolute manifest
        // path and the app package.
        Files.writeString(testConfig, "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    static void sources(Path out, Path list, String[] roots, List<String> not) throws IOException {
        // A left-out entry must match the relative path exactly as Path.toString prints it, with
        // the platform's separator.
        Set<String> leftOut = new HashSet<>(Files.readAllLines(list));
        if (Files.exists(out)) {
            try (var walk = Files.walk(out)) {
                // Reverse order deletes children before their folders; out itself is deleted too
                // and is recreated by createDirectories below.
                for (Path p : walk.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
            }
        }
        for (int i = 0; i < roots.length; i++) {
            Path root = Paths.get(roots[i]);
            // A root that is not a folder is skipped without error.
            if (!Files.isDirectory(root)) continue;
            try (var walk = Files.walk(root)) {
                for (Path p : walk.filter(Files::isRegularFile).toList()) {
                    String rel = root.relativize(p).toString();
                    // The left-out list applies only to the first root, while --not applies to
                    // every root; since p keeps the root's prefix, a --not folder must start with
                    // that root, as a/x does for root a.
                    if (i == 0 && leftOut.contains(rel) || not.stream().anyMatch(dir -> p.startsWith(Paths.get(dir)))) continue;
                    Path target = out.resolve(rel);
                    Files.createDirectories(target.getParent());
                    // Without options, Files.copy throws FileAlreadyExistsException when two roots
                    // hold the same relative path, which stops the copy.
                    Files.copy(p, target);
                }
            }
        }
    }

    static String appPackage(Path manifest) throws IOException {
        Matcher m = PACKAGE.matcher(Files.readString(manifest));
        // A manifest without a package attribute stops the resources mode.
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    /** Unzips the entries under prefix ("" for all but META-INF, less its Kotlin module files) into out; an existing file is kept. */
    static void unzip(InputStream in, Path out, String prefix) throws IOException {
        // Left unclosed here; the caller's try-with-resources closes the underlying stream.
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null;) {
            String n = e.getName();
            // META-INF entries are skipped, except Kotlin .kotlin_module files, which are kept.
            boolean meta = n.startsWith("META-INF/") && !n.endsWith(".kotlin_module");
            if (e.isDirectory() || meta || !n.startsWith(prefix)) continue;
            // normalize resolves .. segments, and the next check skips any entry that would land
            // outside out.
            Path target = out.resolve(n).normalize();
            // Existing files are never overwritten, so the first archive unzipped into a folder
            // keeps its version.
            if (!target.startsWith(out) || Files.exists(target)) continue;
            Files.createDirectories(target.getParent());
            // Copies only the current entry, because the zip stream reports end of data at the
            // entry's end.
            Files.copy(zin, target);
        }
    }
}
