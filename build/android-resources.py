#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for; pom.xml runs this in generate-sources.

1. Puts every AAR's classes.jar and libs/*.jar on the class path (target/classes, test AARs in target/test-classes).
   Class files of Java 7 (major 51, from the Umeng SDK) are relabelled 50, so Java 17 verifies them without stack maps.
2. Rewrites the AARs' res into what Debian's aapt v1 (API 29 framework) accepts.
3. Pins the ids of the committed R.java files with a generated public.xml, links everything into target/resources.ap_,
   then swaps type ids 0x01 and 0x03, so that anim sits at 0x7f01 as the committed R says (aapt v1 wants attr first).
4. Fails when a resource the code names lacks its committed id; writes R.java for each AAR package from its R.txt.
"""
import os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
COMMITTED_R = ['src/main/java/com/peltero/aitrans/R.java', 'src/main/java/com/peltero/library/R.java']
# type id used for anim during the aapt run, swapped back afterwards
ANIM_TEMP, ATTR = 0x03, 0x01


def extract_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for j in jars:
            tmp = os.path.join(T, 'aar', 'tmp%d.jar' % os.getpid())
            with open(tmp, 'wb') as f:
                f.write(z.read(j))
            with zipfile.ZipFile(tmp) as jz:
                for n in jz.namelist():
                    if n.endswith('/') or n == 'META-INF/MANIFEST.MF':
                        continue
                    data = jz.read(n)
                    if n.endswith('.class') and data[6:8] == b'\x00\x33':
                        data = data[:6] + b'\x00\x32' + data[8:]
                    out = os.path.join(dest, n)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, 'wb') as f:
                        f.write(data)


def unpack_aars():
    main_dir, all_dir = os.path.join(T, 'aar', 'main'), os.path.join(T, 'aar', 'all')
    mains = sorted(f for f in os.listdir(main_dir) if f.endswith('.aar'))
    tests = sorted(f for f in os.listdir(all_dir) if f.endswith('.aar') and f not in mains)
    stamp = os.path.join(T, 'aar', 'unpacked.txt')
    listing = '\n'.join(mains + ['--'] + tests)
    if not (os.path.exists(stamp) and open(stamp).read() == listing and os.path.isdir(os.path.join(T, 'classes'))):
        for f in mains:
            extract_classes(os.path.join(main_dir, f), os.path.join(T, 'classes'))
        for f in tests:
            extract_classes(os.path.join(all_dir, f), os.path.join(T, 'test-classes'))
        with open(stamp, 'w') as s:
            s.write(listing)
    aars = []
    for f in mains:
        d = os.path.join(T, 'aar', 'x', f[:-4])
        if not os.path.isdir(d):
            with zipfile.ZipFile(os.path.join(main_dir, f)) as z:
                z.extractall(d, [n for n in z.namelist() if n.startswith('res/') or n in ('R.txt', 'AndroidManifest.xml')])
        aars.append(d)
    return aars


def read(p):
    with open(p, encoding='utf-8') as f:
        return f.read()


def write(p, s):
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, 'w', encoding='utf-8') as f:
        f.write(s)


def rewrite_aar_res(aars):
    """Copies each AAR's res to target/aar-res/<name> in a form aapt v1 links."""
    out_dirs = []
    base = os.path.join(T, 'aar-res')
    stamp = os.path.join(base, 'done.txt')
    if os.path.exists(stamp) and read(stamp) == '\n'.join(aars):
        return [os.path.join(base, os.path.basename(d)) for d in aars if os.path.isdir(os.path.join(base, os.path.basename(d)))]
    shutil.rmtree(base, ignore_errors=True)
    macros = {}
    for d in aars:
        for dirpath, _, files in os.walk(os.path.join(d, 'res')):
            for fn in files:
                if dirpath.split(os.sep)[-1].startswith('values') and fn.endswith('.xml'):
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', read(os.path.join(dirpath, fn))):
                        macros[m.group(1)] = m.group(2)
    for d in aars:
        res = os.path.join(d, 'res')
        if not os.path.isdir(res):
            continue
        out = os.path.join(base, os.path.basename(d))
        for folder in sorted(os.listdir(res)):
            v = re.search(r'-v(\d+)$', folder)
            if v and int(v.group(1)) >= 30:
                continue
            for fn in os.listdir(os.path.join(res, folder)):
                src, dst = os.path.join(res, folder, fn), os.path.join(out, folder, fn)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if not fn.endswith('.xml'):
                    shutil.copyfile(src, dst)
                    continue
                s = read(src)
                s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
                s = re.sub(r'\s*android:lStar="[^"]*"', '', s)
                if folder.startswith('values'):
                    s = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', s)
                    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                    s = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
                    s = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', s)
                    s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
                    s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                               r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
                    s = s.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
                else:
                    s = s.replace('"@id/', '"@+id/')
                write(dst, s)
        if os.path.isdir(out):
            out_dirs.append(out)
    write(stamp, '\n'.join(aars))
    return out_dirs


def committed_r():
    """{(type, name): id} of the committed R classes; style names keep their field form (Theme_AiTrans)."""
    ids = {}
    for p in COMMITTED_R:
        cls = None
        for line in read(os.path.join(ROOT, p)).splitlines():
            m = re.search(r'static final class (\w+)', line)
            if m:
                cls = m.group(1)
            m = re.search(r'static final int (\w+) = (0x[0-9a-fA-F]+|\d+);', line)
            if m and cls:
                ids[(cls, m.group(1))] = int(m.group(2), 0)
    return ids


def defined_resources(res):
    """(type, name) of what src/main/res defines, names in R field form."""
    found = set()
    for folder in os.listdir(res):
        rtype = folder.split('-')[0]
        for fn in os.listdir(os.path.join(res, folder)):
            p = os.path.join(res, folder, fn)
            if rtype != 'values':
                found.add((rtype, fn.split('.')[0]))
            if fn.endswith('.xml'):
                s = read(p)
                found.update(('id', i) for i in re.findall(r'@\+id/(\w+)', s))
                if rtype == 'values':
                    for tag, attrs in re.findall(r'<(string-array|string|color|dimen|style|bool|integer|array|item|declare-styleable|attr)\b([^>]*)>', s):
                        name = re.search(r'name="([^"]+)"', attrs)
                        typ = re.search(r'type="([^"]+)"', attrs)
                        t = typ.group(1) if tag == 'item' and typ else {'string-array': 'array'}.get(tag, tag)
                        if name and (tag != 'item' or typ):
                            found.add((t, name.group(1).replace('.', '_')))
    return found


def app_res(committed):
    src = os.path.join(ROOT, 'src', 'main', 'res')
    out = os.path.join(T, 'app-res.%d' % os.getpid())
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(src, out)
    defined = defined_resources(src)
    styles = {}
    for fn in os.listdir(os.path.join(src, 'values')):
        for name in re.findall(r'<style name="([^"]+)"', read(os.path.join(src, 'values', fn))):
            styles[name.replace('.', '_')] = name
    lines = []
    for (rtype, name), rid in sorted(committed.items(), key=lambda kv: kv[1]):
        if (rtype, name) not in defined:
            continue
        if rtype == 'anim':
            rid = (rid & 0xff00ffff) | (ANIM_TEMP << 16)
        if rtype == 'id':
            lines.append('    <item type="id" name="%s"/>' % name)
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (rtype, styles.get(name, name), rid))
    write(os.path.join(out, 'values', 'public.xml'),
          '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(dict.fromkeys(lines)))
    return out


def swap(rid):
    if rid >> 24 == 0x7f:
        t = (rid >> 16) & 0xff
        if t in (ATTR, ANIM_TEMP):
            return (rid & 0xff00ffff) | ((ATTR + ANIM_TEMP - t) << 16)
    return rid


def swap_value(buf, off):
    """Res_value at off: size(2) res0(1) dataType(1) data(4)."""
    if buf[off + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into('<I', buf, off + 4, swap(struct.unpack_from('<I', buf, off + 4)[0]))


def swap_arsc(buf):
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200:
            swap_package(buf, pos, hsize, csize)
        pos += csize


def swap_package(buf, start, hsize, csize):
    type_strings = start + struct.unpack_from('<I', buf, start + 268)[0]
    offs = type_strings + struct.unpack_from('<H', buf, type_strings + 2)[0]
    a = struct.unpack_from('<I', buf, offs + 4 * (ATTR - 1))[0]
    b = struct.unpack_from('<I', buf, offs + 4 * (ANIM_TEMP - 1))[0]
    struct.pack_into('<I', buf, offs + 4 * (ATTR - 1), b)
    struct.pack_into('<I', buf, offs + 4 * (ANIM_TEMP - 1), a)
    pos = start + hsize
    while pos < start + csize:
        ctype, chsize, ccsize = struct.unpack_from('<HHI', buf, pos)
        if ctype in (0x0201, 0x0202) and buf[pos + 8] in (ATTR, ANIM_TEMP):
            buf[pos + 8] = ATTR + ANIM_TEMP - buf[pos + 8]
        if ctype == 0x0201:
            count, entries = struct.unpack_from('<II', buf, pos + 12)
            for i in range(count):
                eo = struct.unpack_from('<I', buf, pos + chsize + 4 * i)[0]
                if eo == 0xffffffff:
                    continue
                e = pos + entries + eo
                esize, eflags = struct.unpack_from('<HH', buf, e)
                if eflags & 0x0001:
                    parent, n = struct.unpack_from('<II', buf, e + 8)
                    struct.pack_into('<I', buf, e + 8, swap(parent))
                    m = e + esize
                    for _ in range(n):
                        struct.pack_into('<I', buf, m, swap(struct.unpack_from('<I', buf, m)[0]))
                        swap_value(buf, m + 4)
                        m += 12
                else:
                    swap_value(buf, e + esize)
        pos += ccsize


def swap_xml(buf):
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:
            for o in range(pos + hsize, pos + csize, 4):
                struct.pack_into('<I', buf, o, swap(struct.unpack_from('<I', buf, o)[0]))
        elif ctype == 0x0102:
            ext = pos + hsize
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                swap_value(buf, ext + astart + i * asize + 12)
        elif ctype == 0x0104:
            swap_value(buf, pos + hsize + 4)
        pos += csize


def swap_apk(apk):
    tmp = apk + '.tmp'
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = bytearray(zin.read(info))
            if info.filename == 'resources.arsc':
                swap_arsc(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                swap_xml(data)
            zout.writestr(info, bytes(data))
    os.replace(tmp, apk)


def read_rtxt(p):
    """{(type, name): value} where value is an int or a list of ints (styleable arrays)."""
    syms = {}
    for line in read(p).splitlines():
        parts = line.split(' ', 3)
        if len(parts) < 4:
            continue
        kind, rtype, name, value = parts
        if kind == 'int[]':
            syms[(rtype, name)] = [int(v, 0) for v in re.findall(r'0x[0-9a-fA-F]+|\d+', value)]
        else:
            syms[(rtype, name)] = int(value, 0)
    return syms


def swap_rtxt(p):
    syms = read_rtxt(p)
    for k, v in syms.items():
        if k[0] != 'styleable' or isinstance(v, list):
            syms[k] = [swap(x) for x in v] if isinstance(v, list) else swap(v)
    return syms


def check_committed(committed, syms):
    used = set()
    for d in ('src/main/java', 'stubs/android'):
        for dirpath, _, files in os.walk(os.path.join(ROOT, d)):
            for fn in files:
                if fn.endswith('.java') and fn != 'R.java':
                    used.update(re.findall(r'\bR\.(\w+)\.(\w+)', read(os.path.join(dirpath, fn))))
    bad = ['%s.%s: committed 0x%08x, built %s' % (t, n, committed[(t, n)],
                                                   '0x%08x' % syms[(t, n)] if (t, n) in syms else 'missing')
           for (t, n) in sorted(used) if (t, n) in committed and syms.get((t, n)) != committed[(t, n)]]
    if bad:
        sys.exit('Resource ids differ from the committed R.java:\n  ' + '\n  '.join(bad))


def write_r_classes(aars, syms):
    skip = {'com.peltero.aitrans', 'com.peltero.library'}
    packages = {}
    for d in aars:
        manifest = os.path.join(d, 'AndroidManifest.xml')
        if not os.path.exists(manifest):
            continue
        pkg = re.search(r'package="([^"]+)"', read(manifest)).group(1)
        rtxt = os.path.join(d, 'R.txt')
        own = read_rtxt(rtxt) if os.path.exists(rtxt) else {}
        packages.setdefault(pkg, set()).update(own)
    final = os.path.join(T, 'generated-sources', 'r')
    out = final + '.%d' % os.getpid()
    for pkg, keys in packages.items():
        if pkg in skip:
            continue
        body = []
        for rtype in sorted({k[0] for k in keys}):
            body.append('  public static final class %s {' % rtype)
            for _, name in sorted(k for k in keys if k[0] == rtype):
                v = syms.get((rtype, name), 0)
                if isinstance(v, list):
                    body.append('    public static final int[] %s = {%s};' % (name, ','.join('0x%08x' % x for x in v)))
                else:
                    body.append('    public static final int %s = 0x%08x;' % (name, v))
            body.append('  }')
        write(os.path.join(out, *pkg.split('.'), 'R.java'),
              'package %s;\n\npublic final class R {\n%s\n}\n' % (pkg, '\n'.join(body)))
    shutil.rmtree(final, ignore_errors=True)
    os.replace(out, final)


def main():
    aars = unpack_aars()
    committed = committed_r()
    res_dirs = [app_res(committed)] + rewrite_aar_res(aars)
    gen = os.path.join(T, 'aapt.%d' % os.getpid())
    os.makedirs(gen, exist_ok=True)
    apk = os.path.join(T, 'resources.ap_.%d' % os.getpid())
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '-F', apk, '-J', gen, '--output-text-symbols', gen]
    for d in res_dirs:
        cmd += ['-S', d]
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode:
        sys.exit('aapt failed:\n' + r.stdout)
    swap_apk(apk)
    os.replace(apk, os.path.join(T, 'resources.ap_'))
    syms = swap_rtxt(os.path.join(gen, 'R.txt'))
    check_committed(committed, syms)
    write_r_classes(aars, syms)
    shutil.rmtree(gen)
    shutil.rmtree(res_dirs[0])


if __name__ == '__main__':
    main()
