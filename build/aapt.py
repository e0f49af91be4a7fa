#!/usr/bin/env python3
"""Build step (run by Maven at generate-sources): puts the unpacked AARs' classes on the class path and links
the app's resources with theirs through Debian's aapt.

- each AAR's classes.jar (and libs/*.jar) is extracted into the output directory, which the compilers and
  Robolectric read as part of the class path;
- the resources are linked twice: once to learn which resources exist, then with a public.xml that pins each
  of them that the given R.java names to R.java's id, so the ids in the code stay right;
- the R classes of the libraries' packages are kept as sources; the app's own R is the given R.java;
- Robolectric gets the linked package through com/android/tools/test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
build = os.path.abspath(sys.argv[1])
aars = os.path.join(build, "aar")  # the AARs, copied there by Maven
out = os.path.join(build, "aapt")
framework = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(root, "src/main/AndroidManifest.xml")
app_r = os.path.join(root, "src/main/java/com/weldeno/flygonetwork/R.java")
given_r = ["com/weldeno/flygonetwork/R.java", "com/obribex/view/banner/R.java"]

shutil.rmtree(out, ignore_errors=True)
os.makedirs(os.path.join(out, "config/com/android/tools"))
classes = os.path.join(build, "classes")
os.makedirs(classes, exist_ok=True)

res_dirs, packages = [], []
for name in sorted(n for n in os.listdir(aars) if n.endswith(".aar")):
    d = os.path.join(out, "aar", name[:-4])
    with zipfile.ZipFile(os.path.join(aars, name)) as z:
        z.extractall(d, [n for n in z.namelist() if n.endswith(".jar") or n.startswith("res/")
                         or n == "AndroidManifest.xml"])
    libs = os.path.join(d, "libs")
    for jar in [os.path.join(d, "classes.jar")] + [os.path.join(libs, j) for j in
                                                    (sorted(os.listdir(libs)) if os.path.isdir(libs) else [])]:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if n != "META-INF/MANIFEST.MF"])
    if os.path.isdir(os.path.join(d, "res")):
        res_dirs.append(os.path.join(d, "res"))
        with open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8") as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        # what aapt 10 does not read: <macro> (resolved in place), <id name>, forward @id references, and the
        # ConstraintLayout 2 attributes that material's time picker uses (the build has ConstraintLayout 1.1.3)
        for sub in glob.glob(os.path.join(d, "res/*-v[0-9]*")):  # newer than the framework aapt links against
            if int(re.search(r"-v(\d+)", sub).group(1)) > 29:
                shutil.rmtree(sub)
        files = glob.glob(os.path.join(d, "res/*/*.xml"))
        macros = {}
        for path in files:
            with open(path, encoding="utf-8") as f:
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()))
        for path in files:
            with open(path, encoding="utf-8") as f:
                text = f.read()
            fixed = re.sub(r"\s*<macro [^\n]*</macro>", "", text).replace("<id name=", '<item type="id" name=')
            fixed = re.sub(r'\s*<attr name="android:lStar"/>', "", fixed)
            fixed = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', fixed)
            fixed = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], fixed)
            if "/res/values" not in path:
                fixed = re.sub(r'\s*app:(flow_\w+|barrierMargin)="[^"]*"', "", fixed.replace('"@id/', '"@+id/'))
            if fixed != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(fixed)

def link(res, extra):
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", framework, "-S", res]
    for d in res_dirs:
        cmd += ["-S", d]
    subprocess.run(cmd + extra, check=True)


# pass 1: which resources exist
link(os.path.join(root, "src/main/res"), ["-F", os.path.join(out, "pass1.ap_")])
dump = subprocess.run(["aapt", "dump", "resources", os.path.join(out, "pass1.ap_")], check=True,
                      capture_output=True, text=True).stdout
existing = {}
for t, n in re.findall(r"spec resource 0x[0-9a-f]+ [\w.]+:(\w+)/([\w.]+):", dump):
    existing[(t, n.replace(".", "_"))] = n

# the ids that R.java gives
pinned, kind = [], None
with open(app_r, encoding="utf-8") as f:
    for line in f:
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.match(r"\s*public static final int (\w+) = (\d+);", line)
        # aapt 10 needs attr as the first type (0x01), where R.java has anim before it: anim and attr are left
        # unpinned (no code reads R.anim; R.styleable's attr ids then name no attribute, so those read as unset)
        if m and kind not in ("styleable", "anim", "attr") and (kind, m.group(1)) in existing:
            name = existing[(kind, m.group(1))]
            pinned.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(m.group(2))))
            if kind == "id":  # an id that only a library's layout makes must be declared where it is pinned
                pinned.append('  <item type="id" name="%s"/>' % name)
# aapt takes <public> only in the first resource folder: a copy of the app's, with public.xml added
shutil.copytree(os.path.join(root, "src/main/res"), os.path.join(out, "res"))
with open(os.path.join(out, "res/values/public.xml"), "w", encoding="utf-8") as f:
    f.write("<resources>\n%s\n</resources>\n" % "\n".join(pinned))

# pass 2: the package Robolectric reads, and the libraries' R classes
os.makedirs(os.path.join(out, "gen"))
link(os.path.join(out, "res"), ["-F", os.path.join(out, "app.ap_"), "-m", "-J", os.path.join(out, "gen"),
      "--extra-packages", ":".join(sorted(set(packages)))])
# android:lStar (API 31) is not in the framework aapt links against: its styleable index reads lStar's
for r in glob.glob(os.path.join(out, "gen", "**", "R.java"), recursive=True):
    with open(r, encoding="utf-8") as f:
        text = f.read()
    text = re.sub(r"(\n(\s*)public static final int ColorStateListItem_lStar = (\d+);)",
                  r"\1\n\2public static final int ColorStateListItem_android_lStar = \3;", text)
    with open(r, "w", encoding="utf-8") as f:
        f.write(text)
for r in given_r:
    if os.path.exists(os.path.join(out, "gen", r)):
        os.remove(os.path.join(out, "gen", r))
with open(os.path.join(out, "config/com/android/tools/test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.weldeno.flygonetwork\n"
            % (manifest, os.path.join(out, "app.ap_")))
