// Android resource/AAR preparation step for a Maven build without Gradle or the Android SDK.
// Run with the JDK's single-file launcher (java build-tools/AarPrep.java key=value ...) from
// exec-maven-plugin in the generate-sources phase. It:
//   1. reads the AAR lists written by maven-dependency-plugin:build-classpath (main + test),
//   2. unzips every main AAR's classes.jar (and libs/*.jar) into target/classes, every test-only
//      AAR's classes into target/test-classes,
//   3. copies every AAR's res/ (and the app's res/) into target/aar/res/NN-name, patching what
//      aapt 1 (Debian's aapt 1:10.0.0+r36, API 29 framework) rejects but aapt2 accepts:
//        - <id name="x"/> in values            -> <item type="id" name="x"/>
//        - format="..." on <attr name="android:..."> inside declare-styleable -> dropped
//        - "@id/x" forward references in layouts/menus/xml -> "@+id/x"
//        - res/navigation*/ (unknown type to aapt 1) -> res/xml*/, "@navigation/" -> "@xml/", and an
//          R.navigation class with the same ids is added to the app's R
//        - android:* attributes/style items/styleable attrs the API 29 framework does not have
//          (e.g. android:lStar) -> dropped, listed in the build output
//   4. runs aapt once over the app res + all library res (first -S wins, the rest are overlays),
//      producing the binary resource APK and the app's R.java,
//   5. writes one R.java per library package containing that library's symbols (from its R.txt)
//      with the final ids of the merged table (like AGP's non-namespaced R generation),
//   6. compiles all R.java into target/classes,
//   7. writes com/android/tools/test_config.properties for Robolectric (binary resources).
import javax.tools.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarPrep {
    /**
     * Options from the key=value arguments, filled once at the start of main and then read by
     * every static method through the two o overloads.
     */
    static Map<String, String> opt = new HashMap<>();

    /**
     * Required option: a key that was never passed stops the run with IllegalArgumentException
     * naming the key.
     */
    static String o(String k) {
        String v = opt.get(k);
        if (v == null) throw new IllegalArgumentException("missing option " + k);
        return v;
    }

    /**
     * Optional option: def is returned only when the key is absent, so a key passed with an empty
     * value yields the empty string.
     */
    static String o(String k, String def) { return opt.getOrDefault(k, def); }

    /**
     * One unpacked main AAR. index is the NN in its res/NN-name directory and its place in aapt's
     * -S order, symbols holds {type, name} pairs from its R.txt, pkg comes from its manifest and
     * may be null, and resDir is null when the AAR had no res/ files.
     */
    record Aar(int index, Path file, String name, String pkg, List<String[]> symbols, Path resDir) {}

    public static void main(String[] args) throws Exception {
        // Each argument is split at its first '=', so a value may itself contain '=' ("x=a=b"
        // gives key x and value a=b); an argument without '=' makes substring(0, -1) throw, and a
        // repeated key keeps its last value.
        for (String a : args) {
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        long t0 = System.currentTimeMillis();
        Path out = Paths.get(o("out"));
        Path classes = Paths.get(o("classes"));
        Path testClasses = Paths.get(o("testClasses"));
        Path rSrc = Paths.get(o("rSources"));
        // The absolute path is what goes into both the aapt command and the Robolectric
        // properties.
        Path manifest = Paths.get(o("manifest")).toAbsolutePath();
        String appPkg = manifestPackage(Files.readString(manifest));

        List<Path> mainAars = readList(Paths.get(o("mainAars")));
        List<Path> testAars = new ArrayList<>(readList(Paths.get(o("testAars"))));
        // An AAR on both lists stays only in mainAars, so it is unpacked once, into classes and
        // with its resources; removeAll compares Path objects, so both lists must spell the path
        // the same way.
        testAars.removeAll(mainAars);

        // Outputs of an earlier run are cleared first; otherwise stale assets would go into the
        // APK and stale R.java files would be compiled along with the new ones.
        deleteTree(out.resolve("res"));
        deleteTree(out.resolve("assets"));
        deleteTree(rSrc);
        Files.createDirectories(out);
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        // public attributes of the framework aapt links against: newer android:* attributes are dropped
        frameworkAttrs = frameworkPublicAttrs(o("aapt", "aapt"), o("androidJar"));

        // 1. unpack
        List<Aar> aars = new ArrayList<>();
        // Numbering starts at 1 because 00 is the app's res directory; test AARs continue the same
        // counter although they get no res directory.
        int n = 1;
        for (Path p : mainAars) aars.add(unpack(n++, p, classes, out));
        // With out null, unpack copies only classes and skips res and assets, and the returned
        // record is discarded, so test-only AARs add nothing to the resource table or the R
        // classes.
        for (Path p : testAars) unpack(n++, p, testClasses, null);

        // 2. app resources (patched copy) and assets
        Path appRes = out.resolve("res/00-app");
        Path srcRes = Paths.get(o("res"));
        // copyRes applies the same navigation renaming and XML patching as the library res, so app
        // sources written for aapt2 also pass aapt 1.
        if (Files.isDirectory(srcRes)) copyRes(srcRes, appRes);
        else Files.createDirectories(appRes);
        Path assets = out.resolve("assets");
        Files.createDirectories(assets);
        Path srcAssets = Paths.get(o("assets", "src/main/assets"));
        // App assets are copied after every AAR's assets with REPLACE_EXISTING, so an app file
        // overrides a library file at the same path.
        if (Files.isDirectory(srcAssets)) copyTree(srcAssets, assets);

        // 3. aapt
        Path apk = out.resolve("resources.ap_");
        Path appR = out.resolve("app-r");
        deleteTree(appR);
        Files.createDirectories(appR);
        // -m with -J makes aapt write R.java into package folders under app-r, --auto-add-overlay
        // lets the later -S directories add resources the app lacks instead of failing, and
        // --output-text-symbols writes the R.txt that is read below into out.
        List<String> cmd = new ArrayList<>(List.of(o("aapt", "aapt"), "package", "-f", "-m", "--no-crunch",
                "--auto-add-overlay", "-M", manifest.toString(), "-I", o("androidJar"),
                "-F", apk.toString(), "-J", appR.toString(), "--output-text-symbols", out.toString(),
                "--min-sdk-version", o("minSdk", "21"), "-S", appRes.toString()));
        if (!o("extraPackages", "").isEmpty()) { cmd.add("--extra-packages"); cmd.add(o("extraPackages")); }
        // Library res directories follow in index order, which is the order of the main AAR list.
        for (Aar a : aars) if (a.resDir != null) { cmd.add("-S"); cmd.add(a.resDir.toString()); }
        // list() is null when assets is not a directory, and -A is passed only when some AAR or
        // the app supplied assets.
        String[] assetDirs = assets.toFile().list();
        if (assetDirs != null && assetDirs.length > 0) { cmd.add("-A"); cmd.add(assets.toString()); }
        // The exact command is saved so a failed run can be repeated by hand; the exception below
        // points to this file.
        Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // Output is read to the end before waitFor, with stderr merged in, so a full pipe cannot
        // stall aapt while this process waits.
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String aaptOut = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = pr.waitFor();
        if (!aaptOut.isBlank()) System.out.print(aaptOut);
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "), command in " + out.resolve("aapt-command.txt"));

        // 4. R classes: the app's from aapt, one per library package from its R.txt
        Map<String, String> merged = new LinkedHashMap<>(); // "type name" -> "int type name value" line
        for (String line : Files.readAllLines(out.resolve("R.txt"))) {
            // Limit 4 keeps a styleable array value such as "{ 0x7f010001, 0x7f010002 }" whole in
            // f[3]. The key drops the int/int[] column, e.g. "int id title 0x7f080012" is stored
            // under "id title".
            String[] f = line.split(" ", 4);
            if (f.length == 4) merged.put(f[1] + " " + f[2], line);
        }
        // navigationNames was filled by resRelPath while res was copied, so this runs only when
        // some navigation directory was renamed to xml.
        if (!navigationNames.isEmpty()) {
            StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
            for (String name : navigationNames) {
                // A graph renamed from navigation/main.xml to xml/main.xml sits in the table as
                // "xml main"; a name that aapt did not emit is skipped.
                String line = merged.get("xml " + name);
                if (line == null) continue;
                String[] f = line.split(" ", 4);
                // The alias is also added to merged so a library whose R.txt lists navigation
                // symbols gets the same ids.
                merged.put("navigation " + name, "int navigation " + name + " " + f[3]);
                nav.append("        public static final int ").append(name).append("=").append(f[3]).append(";\n");
            }
            nav.append("    }\n");
            Path appRJava = appR.resolve(appPkg.replace('.', '/')).resolve("R.java");
            String r = Files.readString(appRJava);
            // The nested class is spliced in before the last '}' of aapt's R.java, which places it
            // just inside class R.
            int end = r.lastIndexOf('}');
            Files.writeString(appRJava, r.substring(0, end) + nav + r.substring(end));
        }
        // Copied only now, after the navigation class was added.
        copyTree(appR, rSrc);
        Map<String, Set<String>> byPkg = new TreeMap<>();
        for (Aar a : aars) {
            // The app's own package already has aapt's R.java, and an AAR without a manifest
            // package cannot be given one.
            if (a.pkg == null || a.pkg.equals(appPkg)) continue;
            // AARs sharing a package merge into one symbol set, and the TreeMap writes the
            // packages in sorted order.
            Set<String> s = byPkg.computeIfAbsent(a.pkg, k -> new LinkedHashSet<>());
            // Keys take the same "type name" form as merged, so writeLibraryR can look them up
            // directly.
            for (String[] sym : a.symbols) s.add(sym[0] + " " + sym[1]);
        }
        int missing = 0;
        for (Map.Entry<String, Set<String>> e : byPkg.entrySet()) {
            missing += writeLibraryR(e.getKey(), e.getValue(), merged, rSrc);
        }
        if (missing > 0) System.out.println("[aar-prep] " + missing + " symbols of library R.txt files are not in the merged table"
                + " (resources of older dependency versions; skipped; verbose=true lists them)");

        // 5. compile R.java into classes
        List<File> rFiles;
        // Picks up the app's R.java and every library R.java under rSrc.
        try (Stream<Path> s = Files.walk(rSrc)) {
            rFiles = s.filter(p -> p.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList());
        }
        JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = jc.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // -implicit:none and -proc:none keep javac from writing anything but the R classes;
            // the output goes straight into classes, and release defaults to 17.
            List<String> jopts = List.of("-d", classes.toString(), "--release", o("release", "17"), "-nowarn",
                    "-implicit:none", "-proc:none", "-g:none");
            boolean ok = jc.getTask(null, fm, null, jopts, null, fm.getJavaFileObjectsFromFiles(rFiles)).call();
            if (!ok) throw new IllegalStateException("compiling R classes failed");
        }

        // 6. Robolectric test config
        Path cfg = Paths.get(o("testConfig"));
        Files.createDirectories(cfg.getParent());
        // Robolectric 4.18.1 (DefaultManifestFactory) reads only these three keys; assets travel inside the APK (-A).
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", manifest.toString());
        p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        p.setProperty("android_custom_package", appPkg);
        // Properties.store escapes the values and adds the comment line plus a timestamp line.
        try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "written by build-tools/AarPrep.java"); }

        if (!droppedAttrs.isEmpty())
            System.out.println("[aar-prep] dropped android: attributes unknown to " + o("androidJar") + ": " + droppedAttrs);
        // The +1 counts the app's own R package.
        System.out.printf("[aar-prep] %d main AARs, %d test AARs, %d R packages, %d resources, %d ms%n",
                mainAars.size(), testAars.size(), byPkg.size() + 1, merged.size(), System.currentTimeMillis() - t0);
    }

    /**
     * The file holds paths joined by the platform path separator, as build-classpath writes them,
     * e.g. "a.aar:b.aar" on Linux; a missing or blank file gives an empty list, and empty pieces
     * are dropped.
     */
    static List<Path> readList(Path f) throws IOException {
        if (!Files.exists(f)) return List.of();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).map(String::trim).filter(x -> !x.isEmpty())
                .map(Paths::get).collect(Collectors.toList());
    }

    static String manifestPackage(String xml) {
        // DOTALL lets the <manifest tag span lines, and the reluctant [^>]*? keeps the search
        // inside that tag; the first package attribute wins, and null is returned when there is
        // none.
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    static Aar unpack(int index, Path aar, Path classesDir, Path out) throws IOException {
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        String pkg = null;
        List<String[]> symbols = new ArrayList<>();
        // Index 3 and a file named core-1.0.aar give res/03-core-1.0 under out; %02d pads to two
        // digits, so names from 100 on grow to three digits.
        Path resDir = out == null ? null : out.resolve(String.format("res/%02d-%s", index, name));
        boolean hasRes = false;
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String en = e.getName();
                if (e.isDirectory()) continue;
                if (en.equals("classes.jar") || (en.startsWith("libs/") && en.endsWith(".jar"))) {
                    try (InputStream in = z.getInputStream(e)) { unzipJar(in, classesDir); }
                } else if (en.equals("AndroidManifest.xml")) {
                    pkg = manifestPackage(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                } else if (en.equals("R.txt")) {
                    // trim drops a trailing \r. Only type and name are kept, because the values
                    // are taken later from the merged table.
                    for (String line : new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                        String[] f = line.trim().split(" ", 4);
                        if (f.length == 4) symbols.add(new String[]{f[1], f[2]});
                    }
                } else if (out != null && en.startsWith("res/")) {
                    // The path under res/ may be renamed from navigation to xml before it is
                    // written.
                    String rel = resRelPath(en.substring(4));
                    Path t = resDir.resolve(rel);
                    Files.createDirectories(t.getParent());
                    byte[] b = z.getInputStream(e).readAllBytes();
                    // Only .xml files are patched; images and other binaries are written
                    // unchanged.
                    Files.write(t, en.endsWith(".xml") ? patchXml(rel, b) : b);
                    hasRes = true;
                } else if (out != null && en.startsWith("assets/")) {
                    // The assets of all main AARs share one directory, so a later AAR overwrites
                    // an earlier one's file at the same path.
                    Path t = out.resolve("assets").resolve(en.substring(7));
                    Files.createDirectories(t.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
        }
        // resDir is reported only if at least one res/ file was written, so aapt never receives an
        // empty -S directory.
        return new Aar(index, aar, name, pkg, symbols, hasRes ? resDir : null);
    }

    static void unzipJar(InputStream in, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String en = e.getName();
            // Per-jar manifests, module descriptors and signature files are skipped because all
            // the jars are merged into one directory.
            if (e.isDirectory() || en.equals("META-INF/MANIFEST.MF") || en.endsWith("module-info.class")
                    || en.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
            // An entry whose normalized path leaves dir, such as "../x.class", is skipped.
            Path t = dir.resolve(en).normalize();
            if (!t.startsWith(dir)) continue;
            Files.createDirectories(t.getParent());
            // Files.copy reads zin only up to the end of the current entry.
            Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // aapt 1 does not accept a few constructs that aapt2-era AARs (and aapt2-era app sources) use.
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Two patterns are needed because format may come before or after name; both remove only the
     * format attribute, e.g. <attr format="color" name="android:textColor"/> becomes <attr
     * name="android:textColor"/>.
     */
    static final Pattern ANDROID_ATTR_FORMAT1 = Pattern.compile("(<attr\\s+)format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");
    static final Pattern ANDROID_ATTR_FORMAT2 = Pattern.compile("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");

    /**
     * relPath is the path under res, already renamed, so its first folder tells values files apart
     * from layouts, menus and xml.
     */
    static byte[] patchXml(String relPath, byte[] b) {
        String s = new String(b, StandardCharsets.UTF_8);
        String orig = s;
        // Applied to every XML file, since references to renamed graphs can appear in any of them.
        s = s.replace("@navigation/", "@xml/");
        // Skipped entirely when frameworkPublicAttrs returned null.
        if (frameworkAttrs != null) s = dropUnknownAndroidAttrs(s, relPath.startsWith("values"));
        if (relPath.startsWith("values")) {
            // <id name="x"/> -> <item type="id" name="x"/>
            s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
            // declare-styleable may not re-declare the format of a framework attribute
            s = ANDROID_ATTR_FORMAT1.matcher(s).replaceAll("$1$2");
            s = ANDROID_ATTR_FORMAT2.matcher(s).replaceAll("$1");
        } else {
            // aapt 1 needs ids to exist before a file refers to them; "@+id/" creates them
            s = s.replace("\"@id/", "\"@+id/");
        }
        // Returns the input bytes when nothing changed, so an untouched file keeps its exact bytes
        // and encoding.
        return s.equals(orig) ? b : s.getBytes(StandardCharsets.UTF_8);
    }

    // aapt 1 has no "navigation" resource type: navigation graphs go in as xml resources, and an
    // R.navigation class with the same ids is added to the R classes afterwards.
    static final Set<String> navigationNames = new TreeSet<>();

    /**
     * rel uses '/' separators. "navigation-v21/main.xml" records "main" and returns
     * "xml-v21/main.xml"; a file directly under res, or in any other folder, passes unchanged, and
     * a name used under several qualifiers is recorded once.
     */
    static String resRelPath(String rel) {
        int slash = rel.indexOf('/');
        if (slash < 0) return rel;
        String dir = rel.substring(0, slash);
        if (dir.equals("navigation") || dir.startsWith("navigation-")) {
            String file = rel.substring(slash + 1);
            navigationNames.add(file.replaceFirst("\\.[^.]*$", ""));
            return "xml" + dir.substring("navigation".length()) + "/" + file;
        }
        return rel;
    }

    // aapt 1 fails on android:* attributes newer than the framework it links against (API 29 here).
    static Set<String> frameworkAttrs;
    /**
     * Collected over all patched files and printed once at the end of main.
     */
    static final Set<String> droppedAttrs = new TreeSet<>();
    /**
     * The leading whitespace is part of the match, so removing an attribute leaves no double
     * space; group 1 is the name looked up in frameworkAttrs.
     */
    static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"[^\"]*\"");
    /**
     * Matches a whole style item, self-closing or with a value, e.g. <item
     * name="android:foo">1</item>; the reluctant .*? stops at the first </item>.
     */
    static final Pattern ANDROID_STYLE_ITEM = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);
    /**
     * Works the same way for styleable attributes, including any enum or flag children before
     * </attr>.
     */
    static final Pattern ANDROID_STYLEABLE_ATTR = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);

    /**
     * Collects the attr names in aapt's resource dump of androidJar whose spec line shows
     * flags=0x40000000. The exit code is not checked, so a short or empty dump is caught only by
     * the size test below.
     */
    static Set<String> frameworkPublicAttrs(String aapt, String androidJar) throws IOException, InterruptedException {
        Process pr = new ProcessBuilder(aapt, "dump", "resources", androidJar).redirectErrorStream(true).start();
        String dump = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        pr.waitFor();
        Set<String> attrs = new HashSet<>();
        Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+): flags=0x40000000").matcher(dump);
        while (m.find()) attrs.add(m.group(1));
        // Fewer than 1001 names means the dump did not parse as expected, and returning null turns
        // the dropping off.
        return attrs.size() > 1000 ? attrs : null; // if the dump looks wrong, do not drop anything
    }

    /**
     * Group 1 of each match is the android: name. Known names are put back unchanged, while
     * unknown ones are replaced by nothing and recorded; quoteReplacement keeps any $ or \ in the
     * kept text literal.
     */
    static String dropUnknown(Pattern p, String s) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            boolean unknown = !frameworkAttrs.contains(m.group(1));
            if (unknown) droppedAttrs.add(m.group(1));
            m.appendReplacement(sb, unknown ? "" : Matcher.quoteReplacement(m.group()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static final Pattern XML_COMMENT = Pattern.compile("<!--.*?-->", Pattern.DOTALL);

    /**
     * Comments are copied verbatim and only the text between them is patched, so a commented-out
     * attribute is neither removed nor listed; e.g. "A<!--c-->B" becomes patch(A) + "<!--c-->" +
     * patch(B).
     */
    static String dropUnknownAndroidAttrs(String s, boolean values) {
        // Files without any android: text are returned at once.
        if (!s.contains("android:")) return s;
        // leave comments alone, patch the text between them
        StringBuilder out = new StringBuilder();
        Matcher c = XML_COMMENT.matcher(s);
        int last = 0;
        while (c.find()) {
            out.append(dropUnknownAndroidAttrsNoComments(s.substring(last, c.start()), values)).append(c.group());
            last = c.end();
        }
        return out.append(dropUnknownAndroidAttrsNoComments(s.substring(last), values)).toString();
    }

    /**
     * Attributes are dropped in every file, but item and attr elements only in values files, where
     * styles and styleables live.
     */
    static String dropUnknownAndroidAttrsNoComments(String s, boolean values) {
        s = dropUnknown(ANDROID_XML_ATTR, s);
        if (values) {
            s = dropUnknown(ANDROID_STYLE_ITEM, s);
            s = dropUnknown(ANDROID_STYLEABLE_ATTR, s);
        }
        return s;
    }

    static void copyRes(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                if (Files.isDirectory(p)) continue;
                // Converting separators to '/' lets resRelPath and the values prefix test work on
                // any OS.
                String rel = resRelPath(from.relativize(p).toString().replace(File.separatorChar, '/'));
                Path t = to.resolve(rel);
                Files.createDirectories(t.getParent());
                byte[] b = Files.readAllBytes(p);
                Files.write(t, rel.endsWith(".xml") ? patchXml(rel, b) : b);
            }
        }
    }

    /**
     * Builds one R.java for pkg whose fields take their values from the merged table, so a
     * library's R.id.x equals the app's. Returns how many of the library's symbols were absent
     * from the table; with verbose=true each absent key is printed.
     */
    static int writeLibraryR(String pkg, Set<String> syms, Map<String, String> merged, Path rSrc) throws IOException {
        Map<String, StringBuilder> byType = new TreeMap<>();
        int missing = 0;
        for (String key : syms) {
            String line = merged.get(key);
            if (line == null) {
                if (++missing > 0 && Boolean.parseBoolean(o("verbose", "false"))) System.out.println("[aar-prep]   " + pkg + ".R: no " + key);
                continue;
            }
            String[] f = line.split(" ", 4); // int|int[] type name value
            // The TreeMap groups fields by type, so the nested classes come out sorted by type
            // name.
            StringBuilder sb = byType.computeIfAbsent(f[1], k -> new StringBuilder());
            // For int[] lines f[3] is already a Java array initializer, e.g. "int[] styleable Foo
            // { 0x7f010001 }" gives "public static final int[] Foo = { 0x7f010001 };".
            if (f[0].equals("int[]")) sb.append("    public static final int[] ").append(f[2]).append(" = ").append(f[3]).append(";\n");
            else sb.append("    public static final int ").append(f[2]).append(" = ").append(f[3]).append(";\n");
        }
        // R and each nested class get private constructors.
        StringBuilder src = new StringBuilder("/* generated by build-tools/AarPrep.java */\npackage ").append(pkg)
                .append(";\n\npublic final class R {\n  private R() {}\n");
        for (Map.Entry<String, StringBuilder> e : byType.entrySet()) {
            src.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey())
                    .append("() {}\n").append(e.getValue()).append("  }\n");
        }
        src.append("}\n");
        Path f = rSrc.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, src);
        return missing;
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                // Files.walk visits a directory before its contents, so target folders exist
                // before any files are copied into them.
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // In reverse order every path sorts before its parent, so directories are already
            // empty when they are deleted.
            for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
        }
    }
}
