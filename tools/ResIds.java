import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Pins the resource numbers that the code's holder classes (ViewIds, LayoutRes2, DimenRes, ...) hold, so that aapt
 * gives each resource the number the code was written against. Reads every int constant 0x7fTTEEEE of the sources,
 * takes its type from TT (the resource table's type order), and writes OUT/public.xml with a public entry for every
 * id and for every other resource that one of the res folders defines, and OUT/ids.xml declaring every pinned id.
 * Usage: java tools/ResIds.java SRC_DIR OUT_DIR RES_DIR... (a "-S" between the res folders is skipped)
 */
public class ResIds {
    static final String[] TYPES = {null, "anim", "animator", "array", "attr", "bool", "color", "dimen", "drawable",
            "font", "id", "integer", "interpolator", "layout", "menu", "mipmap", "plurals", "raw", "string", "style",
            "transition", "xml"};
    static final Pattern CONSTANT = Pattern.compile("^\\s*(?:(?:public|private|protected|static|final|const|val|int|@JvmField)\\s+)*"
            + "([A-Za-z_]\\w*)\\s*(?::\\s*Int)?\\s*=\\s*(0[xX]7[fF][0-9a-fA-F]{6}|21[0-9]{8})\\s*;?\\s*$", Pattern.MULTILINE);
    static final Pattern VALUE = Pattern.compile("<(string|color|dimen|style|bool|integer|array|string-array|integer-array|plurals|drawable|item)\\s[^>]*?name=\"([^\"]+)\"([^>]*)>");
    static final Pattern ITEM_TYPE = Pattern.compile("type=\"(\\w+)\"");

    public static void main(String[] args) throws IOException {
        Map<String, Integer> pins = new TreeMap<>();   // "type/name" -> number
        try (Stream<Path> s = Files.walk(Paths.get(args[0]))) {
            for (Path f : s.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt")).collect(Collectors.toList())) {
                Matcher m = CONSTANT.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) {
                    long v = Long.decode(m.group(2));
                    int type = (int) (v >> 16) & 0xff;
                    // aapt (v1) keeps type 1 for attr: the anim numbers (type 1 in the code's table) can't be pinned
                    if (v > 0x7fffffffL || type >= TYPES.length || TYPES[type] == null || type == 1) continue;
                    pins.putIfAbsent(TYPES[type] + "/" + m.group(1), (int) v);
                }
            }
        }
        Map<String, String> defined = new HashMap<>();   // "type/name as in R" -> name as written in res
        for (int i = 2; i < args.length; i++) if (!args[i].equals("-S")) collectDefined(Paths.get(args[i]), defined);
        Set<Integer> taken = new HashSet<>();
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, Integer> e : pins.entrySet()) {
            String type = e.getKey().substring(0, e.getKey().indexOf('/'));
            String name = e.getKey().substring(type.length() + 1);
            if (taken.contains(e.getValue())) continue;
            if (type.equals("id")) {
                ids.append("    <item type=\"id\" name=\"").append(name).append("\"/>\n");
            } else if (defined.containsKey(e.getKey())) {
                name = defined.get(e.getKey());
            } else {
                continue;
            }
            taken.add(e.getValue());
            pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, e.getValue()));
        }
        Path out = Paths.get(args[1]);
        Files.createDirectories(out);
        Files.writeString(out.resolve("public.xml"), pub.append("</resources>\n"));
        Files.writeString(out.resolve("ids.xml"), ids.append("</resources>\n"));
    }

    /** The resources a res folder defines: files by folder type, values by element (styles by their R name). */
    static void collectDefined(Path res, Map<String, String> defined) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path d : dirs.filter(Files::isDirectory).collect(Collectors.toList())) {
                String type = d.getFileName().toString().split("-")[0];
                try (Stream<Path> files = Files.list(d)) {
                    for (Path f : files.collect(Collectors.toList())) {
                        String file = f.getFileName().toString();
                        if (!type.equals("values")) {
                            String name = file.contains(".") ? file.substring(0, file.indexOf('.')) : file;
                            defined.put(type + "/" + name, name);
                            continue;
                        }
                        Matcher m = VALUE.matcher(Files.readString(f, StandardCharsets.UTF_8));
                        while (m.find()) {
                            String t = m.group(1);
                            if (t.equals("item")) {
                                Matcher it = ITEM_TYPE.matcher(m.group(0));
                                if (!it.find()) continue;
                                t = it.group(1);
                            }
                            if (t.endsWith("-array")) t = "array";
                            defined.put(t + "/" + m.group(2).replace('.', '_'), m.group(2));
                        }
                    }
                }
            }
        }
    }
}
