#!/usr/bin/env python3
"""The Android part of the Maven build (what the Android Gradle plugin would do).

1. Unpacks the AARs that maven-dependency-plugin copied to target/aar (and target/aar-test):
   classes go into target/classes (target/test-classes), res is patched for Debian's aapt v1.
2. Stages src/main/res (navigation graphs as xml) and links it with the libraries' res:
   the app's R (com.velrodor.R), one R per library package, target/android/resources.ap_.
3. Stages the sources that compile (src/main/java and stubs/, less build/excluded.txt)
   into target/kotlin-src, and writes Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack(aar_dir, classes_dir):
    out = []
    if not os.path.isdir(aar_dir):
        return out
    os.makedirs(classes_dir, exist_ok=True)
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith('.aar'):
            continue
        aar = os.path.join(aar_dir, name)
        dest = os.path.join(aar_dir, name[:-4])
        if not os.path.isdir(dest) or os.path.getmtime(dest) < os.path.getmtime(aar):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            patch_res(os.path.join(dest, 'res'))
            os.utime(dest)
        libs = os.path.join(dest, 'libs')
        jars = [os.path.join(dest, 'classes.jar')]
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if not member.startswith('META-INF/versions/'):
                            z.extract(member, classes_dir)
        out.append(dest)
    return out


def patch_res(res):
    """Rewrites what aapt v1 can't read in library res (BUILD-NOTES.md section 3)."""
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    for root, _, files in os.walk(res):
        values = os.path.basename(root).startswith('values')
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(root, f)
            s = open(p, encoding='utf-8').read()
            o = s
            if values:
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', s)
                s = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', s)
                s = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                           r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
                s = s.replace('<attr name="android:lStar"/>', '')
            else:
                s = s.replace('"@id/', '"@+id/')
            if s != o:
                open(p, 'w', encoding='utf-8').write(s)


def stage_app_res():
    src = os.path.join(BASE, 'src', 'main', 'res')
    dst = os.path.join(T, 'android', 'res')
    shutil.rmtree(dst, ignore_errors=True)
    os.makedirs(dst)
    navigation = []
    if os.path.isdir(src):
        for d in os.listdir(src):
            target = 'xml' if d == 'navigation' else d
            os.makedirs(os.path.join(dst, target), exist_ok=True)
            for f in os.listdir(os.path.join(src, d)):
                if d == 'navigation':
                    navigation.append(f.rsplit('.', 1)[0])
                shutil.copy(os.path.join(src, d, f), os.path.join(dst, target, f))
        for root, _, files in os.walk(dst):
            for f in files:
                if f.endswith('.xml'):
                    p = os.path.join(root, f)
                    s = open(p, encoding='utf-8').read()
                    if '@navigation/' in s:
                        open(p, 'w', encoding='utf-8').write(s.replace('@navigation/', '@xml/'))
    return dst, navigation


def read_rtxt(path):
    rows = []
    for line in open(path, encoding='utf-8'):
        parts = line.strip().split(' ', 3)
        if len(parts) == 4:
            rows.append(parts)
    return rows


def write_r(package, rows, merged, out_root, extra=''):
    by_type = {}
    for jtype, rtype, name, value in rows:
        key = (rtype, name)
        if key in merged:
            jtype, value = merged[key]
        elif rtype == 'styleable' and jtype == 'int':
            # an attribute dropped for aapt v1 (android:lStar): point at its local twin
            twin = merged.get((rtype, name.replace('_android_', '_')))
            if not twin:
                continue
            value = twin[1]
        else:
            continue
        by_type.setdefault(rtype, []).append((jtype, name, value))
    lines = ['/* Made by build/android_res.py from the resources aapt linked. */',
             'package %s;' % package, '', 'public final class R {']
    for rtype in sorted(by_type):
        lines.append('  public static final class %s {' % rtype)
        for jtype, name, value in by_type[rtype]:
            if jtype == 'int[]':
                value = 'new int[] ' + value
            lines.append('    public static %s %s = %s;' % (jtype, name, value))
        lines.append('  }')
    if extra:
        lines.append(extra)
    lines.append('}')
    d = os.path.join(out_root, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def link(app_res, navigation, libs):
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    android = os.path.join(T, 'android')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
           '-M', os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'), '-S', app_res]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, 'res')) and os.listdir(os.path.join(lib, 'res')):
            cmd += ['-S', os.path.join(lib, 'res')]
    assets = os.path.join(BASE, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', os.path.join(android, 'gen'), '-F', os.path.join(android, 'resources.ap_'),
            '--output-text-symbols', android]
    shutil.rmtree(os.path.join(android, 'gen'), ignore_errors=True)
    os.makedirs(os.path.join(android, 'gen'))
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    merged_rows = read_rtxt(os.path.join(android, 'R.txt'))
    merged = {(rt, n): (jt, v) for jt, rt, n, v in merged_rows}
    nav = ''
    if navigation:
        nav = '  public static final class navigation {\n' + ''.join(
            '    public static int %s = xml.%s;\n' % (n, n) for n in navigation) + '  }'
    write_r('com.velrodor', merged_rows, merged, gen, nav)
    done = {'com.velrodor'}
    for lib in libs:
        rtxt = os.path.join(lib, 'R.txt')
        manifest = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(rtxt) or not os.path.exists(manifest) or os.path.getsize(rtxt) == 0:
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        if package in done:
            continue
        done.add(package)
        write_r(package, read_rtxt(rtxt), merged, gen)


def stage_sources():
    excluded = set()
    listing = os.path.join(BASE, 'build', 'excluded.txt')
    if os.path.exists(listing):
        for line in open(listing, encoding='utf-8'):
            line = line.split('#', 1)[0].strip()
            if line:
                excluded.add(line)
    dst = os.path.join(T, 'kotlin-src')
    shutil.rmtree(dst, ignore_errors=True)
    for root_name in ('src/main/java', 'stubs'):
        root = os.path.join(BASE, root_name)
        for d, _, files in os.walk(root):
            for f in files:
                if not f.endswith(('.kt', '.java')):
                    continue
                rel = os.path.relpath(os.path.join(d, f), BASE)
                if rel in excluded:
                    continue
                out = os.path.join(dst, os.path.relpath(os.path.join(d, f), root))
                os.makedirs(os.path.dirname(out), exist_ok=True)
                os.link(os.path.join(d, f), out)


def main():
    # the app's own classes are compiled anew each time, so none is left from a file now excluded
    shutil.rmtree(os.path.join(T, 'classes', 'com', 'velrodor'), ignore_errors=True)
    libs = unpack(os.path.join(T, 'aar'), os.path.join(T, 'classes'))
    unpack(os.path.join(T, 'aar-test'), os.path.join(T, 'test-classes'))
    app_res, navigation = stage_app_res()
    link(app_res, navigation, libs)
    stage_sources()
    props = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    open(os.path.join(props, 'test_config.properties'), 'w').write(
        'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.velrodor\n' % (
            os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'),
            os.path.join(T, 'android', 'resources.ap_')))


if __name__ == '__main__':
    main()
