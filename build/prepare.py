#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project's root.

1. Mirrors src/main/java into target/app-sources, less the files that README.md lists under
   "Left out of the build" (glob patterns in back-quotes).
2. Puts the classes of every AAR that Maven copied to target/aars/{main,test} on the class path: their
   classes.jar and libs/*.jar are extracted into target/classes or target/test-classes.
3. Links src/main/res and the AARs' resources with Debian's aapt against Android's framework-res:
   R.java for the app, com.obravio.subscriptionmanager and each AAR package, and the resource
   package target/resources.ap_ that Robolectric loads (com/android/tools/test_config.properties).
   Android 10's framework-res lacks newer attributes: those are left out of the AARs' resources.
   When R's ids change, the classes compiled with the old ids are removed, so that all compile anew.
"""
import fnmatch, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.abspath(os.path.dirname(os.path.dirname(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'net.zalvelia.ikev2'
OWN_PACKAGES = ['com.obravio.subscriptionmanager']
MAX_API = 29


def excluded_patterns():
    text = open(os.path.join(ROOT, 'README.md'), encoding='utf-8').read()
    section = text.split('## Left out of the build', 1)[1].split('\n## ', 1)[0]
    return re.findall(r'^- `([^`]+)`', section, re.M)


def mirror_sources():
    src = os.path.join(ROOT, 'src/main/java')
    dst = os.path.join(T, 'app-sources')
    shutil.rmtree(dst, ignore_errors=True)
    patterns = excluded_patterns()
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if any(fnmatch.fnmatch(rel, p) for p in patterns):
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.join(d, f), os.path.join(dst, rel))


def extract_classes(aars, out):
    os.makedirs(out, exist_ok=True)
    for aar in aars:
        jars = [os.path.join(aar, 'classes.jar')]
        libs = os.path.join(aar, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(out, [n for n in z.namelist() if n != 'META-INF/MANIFEST.MF'])


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+):', out))


def api_of(dirname):
    m = re.search(r'-v(\d+)', dirname)
    return int(m.group(1)) if m else 0


def filter_res(src, dst, attrs):
    """Copies an AAR's res, less what Android 10's framework-res cannot link."""
    unknown = lambda m: m.group(1) not in attrs
    for d in os.listdir(src):
        if api_of(d) > MAX_API:
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            text = open(os.path.join(src, d, f), encoding='utf-8', errors='replace').read() \
                if f.endswith('.xml') else None
            if text is None:
                shutil.copy(os.path.join(src, d, f), os.path.join(dst, d, f))
                continue
            if d.startswith('values'):
                text = re.sub(r'<attr\s[^>]*name="android:(\w+)"[^>]*/>',
                              lambda m: '' if unknown(m) else '<attr name="android:%s"/>' % m.group(1), text)
                text = re.sub(r'<id name=', '<item type="id" name=', text)
                text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                              lambda m: '' if unknown(m) else m.group(0), text)
                text = re.sub(r'<item name="[^"]*"[^>]*>\?android:attr/(\w+)</item>',
                              lambda m: '' if unknown(m) else m.group(0), text)
            else:
                text = re.sub(r'\s+android:(\w+)="[^"]*"',
                              lambda m: '' if unknown(m) else m.group(0), text)
            open(os.path.join(dst, d, f), 'w', encoding='utf-8').write(text)


def link_resources(aars):
    attrs = framework_attrs()
    res_dirs, packages = [os.path.join(ROOT, 'src/main/res')], list(OWN_PACKAGES)
    shutil.rmtree(os.path.join(T, 'aar-res'), ignore_errors=True)
    for aar in aars:
        manifest = os.path.join(aar, 'AndroidManifest.xml')
        if os.path.isfile(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m and m.group(1) not in packages and m.group(1) != APP_PACKAGE:
                packages.append(m.group(1))
        res = os.path.join(aar, 'res')
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(T, 'aar-res', os.path.basename(aar))
            filter_res(res, dst, attrs)
            res_dirs.append(dst)
    gen = os.path.join(T, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-J', gen, '-F', os.path.join(T, 'resources.ap_'),
           '--extra-packages', ':'.join(packages)]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for r in res_dirs:
        cmd += ['-S', r]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode:
        sys.exit('aapt failed:\n' + result.stderr)


def write_test_config():
    assets = os.path.join(ROOT, 'src/main/assets')
    conf = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\n'
                'android_custom_package=%s\n' % (os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
                                                 assets, os.path.join(T, 'resources.ap_'), APP_PACKAGE))


def aars_in(kind):
    """Unpacks the AARs that Maven copied to target/aars/<kind>; returns their folders."""
    d = os.path.join(T, 'aars', kind)
    found = []
    for a in sorted(os.listdir(d)) if os.path.isdir(d) else []:
        if a.endswith('.aar'):
            out = os.path.join(d, a[:-4])
            if not os.path.isdir(out):
                zipfile.ZipFile(os.path.join(d, a)).extractall(out)
            found.append(out)
    return found


def r_changed():
    """True when R's ids differ from the last build's: classes compiled with the old ids must go."""
    r = open(os.path.join(T, 'generated-sources/r', *APP_PACKAGE.split('.'), 'R.java'), 'rb').read()
    stamp, last = os.path.join(T, 'r.previous'), None
    if os.path.isfile(stamp):
        last = open(stamp, 'rb').read()
    open(stamp, 'wb').write(r)
    return last is not None and last != r


if __name__ == '__main__':
    mirror_sources()
    link_resources(aars_in('main'))
    if r_changed():
        for d in ('classes', 'test-classes'):
            shutil.rmtree(os.path.join(T, d), ignore_errors=True)
    write_test_config()
    extract_classes(aars_in('main'), os.path.join(T, 'classes'))
    main = {os.path.basename(a) for a in aars_in('main')}
    extract_classes([a for a in aars_in('test') if os.path.basename(a) not in main],
                    os.path.join(T, 'test-classes'))
