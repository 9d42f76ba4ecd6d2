#!/usr/bin/env python3
"""The Android part of the Maven build (run in generate-sources).

argv: the build folder, the class path of every AAR dependency, and files to build although
build/excluded.txt lists them (comma-separated, may be empty). This script:
  1. unpacks each AAR under target/aar/ and puts its classes on the class path (target/classes, or
     target/test-aar-classes for the test-only ones);
  2. links src/main/res, src/main/assets and the AARs' res with Debian's aapt (v1) into
     target/resources.ap_, after rewriting the AAR res that aapt v1 can't read;
  3. writes R for the app and for each library package;
  4. merges the AARs' manifests into the app's, and tells Robolectric where all that is;
  5. lays out target/src-in-build: the sources of src/main/java and stubs/ less those listed
     in build/excluded.txt.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = sys.argv[1] if len(sys.argv) > 1 else os.path.join(BASE, 'target')
PKG = 'com.dordero.ocr.textscanner'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
TEST_ONLY = ('androidx/test/',)


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('failed: ' + ' '.join(cmd[:3]))
    return r.stdout


def unpack(aars):
    libs = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        d = os.path.join(T, 'aar', name)
        stamp = os.path.join(d, '.unpacked')
        test_only = any(p in aar.replace(os.sep, '/') for p in TEST_ONLY)
        out = os.path.join(T, 'test-aar-classes' if test_only else 'classes')
        if not os.path.exists(stamp) or not os.path.exists(out):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            jars = [os.path.join(d, 'classes.jar')]
            libdir = os.path.join(d, 'libs')
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith('.jar')]
            for j in jars:
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        z.extractall(out, [n for n in z.namelist() if not n.startswith('META-INF/')
                                           or n.endswith('.kotlin_module')])
            open(stamp, 'w').close()
        if not test_only:
            libs.append(d)
    return libs


def lib_package(d):
    m = os.path.join(d, 'AndroidManifest.xml')
    return ET.parse(m).getroot().get('package') if os.path.exists(m) else None


# ---- aapt v1 can't read some of what aapt2 takes: rewrite a copy of each AAR's res ----
def rewrite_res(d):
    src, dst = os.path.join(d, 'res'), os.path.join(d, 'res-v1')
    if not os.path.isdir(src):
        return None
    if os.path.isdir(dst):
        return dst
    macros = {}
    for root, _, files in os.walk(src):
        for f in files:
            if root.split(os.sep)[-1].startswith('values') and f.endswith('.xml'):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2).strip()
    for root, _, files in os.walk(src):
        folder = root.split(os.sep)[-1]
        out = os.path.join(dst, os.path.relpath(root, src))
        os.makedirs(out, exist_ok=True)
        for f in files:
            p = os.path.join(root, f)
            if not f.endswith('.xml'):
                shutil.copy(p, out)
                continue
            s = open(p, encoding='utf-8').read()
            s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), '@null'), s)
            if folder.startswith('values'):
                s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
                s = re.sub(r'<attr [^>]*name="android:[^"]+"[^>]*>',
                           lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), s)
                s = re.sub(r'<staging-public-group[\s\S]*?</staging-public-group>', '', s)
                s = re.sub(r'<overlayable[\s\S]*?</overlayable>', '', s)
            else:
                s = s.replace('"@id/', '"@+id/')
            open(os.path.join(out, f), 'w', encoding='utf-8').write(s)
    return dst


# ---- the API 30-35 framework resources that Debian's framework-res.apk (API 29) lacks ----
def android_all_jar():
    m2 = os.path.expanduser('~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/'
                            'android-all-15-robolectric-14663667-2.jar')
    return m2


def framework_stub():
    apk = os.path.join(T, 'android-stub.apk')
    if os.path.exists(apk):
        return apk
    have = {}
    for line in run(['aapt', 'dump', 'resources', FRAMEWORK]).splitlines():
        m = re.search(r'spec resource 0x([0-9a-f]+) android:(\w+)/(\S+?):', line)
        if m:
            have.setdefault(m.group(2), set()).add(m.group(3))
    d = os.path.join(T, 'android-stub')
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, 'res', 'values'))
    values, public = [], []
    jar = android_all_jar()
    # aapt v1 numbers the types in the order they first appear: keep the framework's order (attr 1 ... color 6)
    for typ in ('attr', 'id', 'style', 'string', 'dimen', 'color'):
        out = subprocess.run(['javap', '-constants', '-cp', jar, 'android.R$' + typ], capture_output=True, text=True).stdout
        for m in re.finditer(r'public static final int (\w+) = (-?\d+);', out):
            name, rid = m.group(1), int(m.group(2)) & 0xffffffff
            if name in have.get(typ, ()):
                continue
            public.append('<public type="%s" name="%s" id="0x%08x"/>' % (typ, name, rid))
            values.append({
                'attr': '<attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>',
                'color': '<color name="%s">#ff000000</color>',
                'dimen': '<dimen name="%s">0dp</dimen>',
                'string': '<string name="%s"></string>',
                'style': '<style name="%s"/>',
                'id': '<item type="id" name="%s"/>',
            }[typ] % name)
    open(os.path.join(d, 'res', 'values', 'values.xml'), 'w').write(
        '<resources>\n' + '\n'.join(values) + '\n' + '\n'.join(public) + '\n</resources>\n')
    open(os.path.join(d, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="%s" package="android"/>\n' % ANDROID_NS)
    run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'), '-S', os.path.join(d, 'res'),
         '-F', apk])
    return apk


# ---- manifests ----
def merge_manifests(libs):
    ET.register_namespace('android', ANDROID_NS)
    ET.register_namespace('tools', 'http://schemas.android.com/tools')
    app = ET.parse(os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'))
    root = app.getroot()
    application = root.find('application')
    names = {e.get('{%s}name' % ANDROID_NS) for e in root.iter()}
    for d in libs:
        m = os.path.join(d, 'AndroidManifest.xml')
        if not os.path.exists(m):
            continue
        text = open(m, encoding='utf-8').read().replace('${applicationId}', PKG)
        lib = ET.fromstring(text)
        for e in lib:
            if e.tag in ('uses-permission', 'permission') and e.get('{%s}name' % ANDROID_NS) not in names:
                root.insert(0, e)
                names.add(e.get('{%s}name' % ANDROID_NS))
        la = lib.find('application')
        if la is None:
            continue
        for e in la:
            n = e.get('{%s}name' % ANDROID_NS)
            if n in names:
                mine = [x for x in application if x.get('{%s}name' % ANDROID_NS) == n]
                if mine:
                    for child in e:
                        mine[0].append(child)
                continue
            names.add(n)
            application.append(e)
    os.makedirs(os.path.join(T, 'merged'), exist_ok=True)
    out = os.path.join(T, 'merged', 'AndroidManifest.xml')
    app.write(out, encoding='utf-8', xml_declaration=True)
    return out


# ---- R classes ----
def read_rtxt(p):
    rows = []
    for line in open(p, encoding='utf-8'):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            rows.append(parts)
    return rows


def write_r(package, rows, final, gen):
    by_type = {}
    for kind, typ, name, value in rows:
        v = final.get((typ, name), (kind, value))
        if v[0] != kind:
            v = (kind, '{ }' if kind == 'int[]' else '0')
        by_type.setdefault(typ, {})[name] = v
    lines = ['package %s;' % package, '', 'public final class R {']
    for typ in sorted(by_type):
        lines.append('    public static final class %s {' % typ)
        for name, (kind, value) in sorted(by_type[typ].items()):
            lines.append('        public static %s %s = %s;' % (kind, name, value))
        lines.append('    }')
    lines.append('}')
    p = os.path.join(gen, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'w').write('\n'.join(lines) + '\n')


def link(libs):
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res_dirs = [os.path.join(BASE, 'src', 'main', 'res')]
    res_dirs = [r for r in res_dirs if os.path.isdir(r)]
    for d in libs:
        r = rewrite_res(d)
        if r:
            res_dirs.append(r)
    manifest = merge_manifests(libs)
    apk = os.path.join(T, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', framework_stub(), '-I', FRAMEWORK, '-F', apk, '-J', gen, '--output-text-symbols', T]
    for r in res_dirs:
        cmd += ['-S', r]
    assets = os.path.join(BASE, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    run(cmd)
    final = {(typ, name): (kind, value) for kind, typ, name, value in read_rtxt(os.path.join(T, 'R.txt'))}
    done = {PKG}
    for d in libs:
        pkg, rtxt = lib_package(d), os.path.join(d, 'R.txt')
        if pkg and pkg not in done and os.path.exists(rtxt):
            done.add(pkg)
            write_r(pkg, read_rtxt(rtxt), final, gen)
    return apk


# ---- the sources in the build ----
def lay_out_sources():
    included = set(sys.argv[3].split(',')) if len(sys.argv) > 3 else set()
    excluded = set()
    for listing, for_good in (('excluded.txt', False), ('kept-out.txt', True)):
        for line in open(os.path.join(BASE, 'build', listing)):
            line = line.split('#')[0].strip()
            path = line.split()[0] if line else ''
            if path and path not in included and (for_good or not (
                    'all' in included or ('java' in included and path.endswith('.java')))):
                excluded.add(path)
    out = os.path.join(T, 'src-in-build')
    shutil.rmtree(out, ignore_errors=True)
    for top in ('src/main/java', 'stubs'):
        root = os.path.join(BASE, top)
        for dirpath, _, files in os.walk(root):
            for f in files:
                p = os.path.join(dirpath, f)
                rel = os.path.relpath(p, BASE)
                if rel in excluded or f.startswith('.'):
                    continue
                q = os.path.join(out, os.path.relpath(p, root))
                os.makedirs(os.path.dirname(q), exist_ok=True)
                os.symlink(p, q)


def main():
    aars = [a for a in sys.argv[2].split(os.pathsep) if a.endswith('.aar')] if len(sys.argv) > 2 else []
    os.makedirs(T, exist_ok=True)
    libs = unpack(aars)
    apk = link(libs)
    merged = os.path.join(T, 'merged', 'AndroidManifest.xml')
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (merged, apk, PKG))
    lay_out_sources()


if __name__ == '__main__':
    main()
