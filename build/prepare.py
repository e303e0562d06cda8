#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (no Android SDK here).

Unpacks each resolved AAR: its classes.jar into target/classes (test-only AARs into target/test-aar-classes), its res/
into target/aar-res; links all resources with Debian's aapt 1 into target/resources.ap_ and the app's R; writes each
library package's R from its own R.txt with the ids aapt gave; and writes the Robolectric test config.
Usage: prepare.py <basedir> <target>
"""
import io, os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
gen = os.path.join(target, "generated-sources", "r")


def aars(name):
    path = os.path.join(target, name)
    text = open(path).read().strip() if os.path.exists(path) else ""
    return [p for p in text.split(os.pathsep) if p]


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        if "classes.jar" in z.namelist():
            with zipfile.ZipFile(io.BytesIO(z.read("classes.jar"))) as jar:
                jar.extractall(dest)


def fix_values(folder):
    # aapt 1 rejects <id name="x"/>, constraintlayout's re-declared android:translationX/Y/Z formats and forward
    # @id/x references (material's layouts): those ids are declared in values.
    refs = set()
    for root, _, files in os.walk(folder):
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(root, f)
            s = open(p, encoding="utf-8").read()
            refs |= set(re.findall(r'"@id/([A-Za-z0-9_]+)"', s))
            if "values" not in os.path.basename(root):
                continue
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            t = re.sub(r'<attr format="[^"]*" (name="android:translation[XYZ]")', r"<attr \1", t)
            if t != s:
                open(p, "w", encoding="utf-8").write(t)
    os.makedirs(os.path.join(folder, "values"), exist_ok=True)
    open(os.path.join(folder, "values", "forward_ids.xml"), "w").write(
        "<resources>%s</resources>" % "".join('<item type="id" name="%s"/>' % r for r in sorted(refs)))


main_aars = aars("aars-main.txt")
test_only = [a for a in aars("aars-test.txt") if a not in main_aars]
libs = []  # (package, res dir or None, R.txt text)
for aar in main_aars:
    unpack_classes(aar, os.path.join(target, "classes"))
    name = os.path.splitext(os.path.basename(aar))[0]
    res = os.path.join(target, "aar-res", name)
    shutil.rmtree(res, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for n in names:
            if n.startswith("res/") and not n.endswith("/"):
                z.extract(n, res)
        package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        rtxt = z.read("R.txt").decode() if "R.txt" in names else ""
    has_res = os.path.isdir(os.path.join(res, "res"))
    if has_res:
        fix_values(os.path.join(res, "res"))
    libs.append((package, os.path.join(res, "res") if has_res else None, rtxt))
for aar in test_only:
    unpack_classes(aar, os.path.join(target, "test-aar-classes"))

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
symbols = os.path.join(target, "r-symbols")
os.makedirs(symbols, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", os.path.join(base, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK, "-J", gen,
       "--output-text-symbols", symbols, "-F", os.path.join(target, "resources.ap_"),
       "-S", os.path.join(base, "src/main/res")]
for _, res, _ in libs:
    if res:
        cmd += ["-S", res]
subprocess.run(cmd, check=True)

# The app's R.txt holds every symbol with the id aapt gave; each library's R takes its own names with those ids.
ids = {}
for line in open(os.path.join(symbols, "R.txt")):
    kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
    ids[(rtype, name)] = (kind, value)
done = {"com.dornetec.freedownloader"}
for package, _, rtxt in libs:
    if package in done or not rtxt:
        continue
    done.add(package)
    classes = {}
    for line in rtxt.splitlines():
        kind, rtype, name, _ = line.split(" ", 3)
        if (rtype, name) in ids:
            k, value = ids[(rtype, name)]
            classes.setdefault(rtype, []).append("        public static final %s %s = %s;" % (k, name, value))
    out = os.path.join(gen, *package.split("."))
    os.makedirs(out, exist_ok=True)
    body = "".join("    public static final class %s {\n%s\n    }\n" % (t, "\n".join(f)) for t, f in classes.items())
    open(os.path.join(out, "R.java"), "w").write("package %s;\n\npublic final class R {\n%s}\n" % (package, body))

config = os.path.join(target, "test-config", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
open(os.path.join(config, "test_config.properties"), "w").write(
    "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dornetec.freedownloader\n"
    % (os.path.join(base, "src/main/AndroidManifest.xml"), os.path.join(target, "resources.ap_")))
