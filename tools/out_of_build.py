#!/usr/bin/env python3
"""Finds the source files that do not compile yet and writes them into pom.xml's out-of-build list.

Run from the project root: python3 tools/out_of_build.py [--from-list]
Starting from an empty list, it compiles (mvn compile in target-oob), puts every file with an error on
the list and compiles again, until the rest compiles. Then it writes README's "Out of the build"
list: each file with the first missing names that its errors show.
"""
import collections, re, shutil, subprocess, sys

POM, README = 'pom.xml', 'README.md'
BEGIN, END = '<!-- BEGIN out of the build -->', '<!-- END out of the build -->'
BUILT = 'target-oob/built-src/'
ERROR = re.compile(r'\[ERROR\] (?:file://)?(/\S+?/target-oob/built-src/(\S+?\.(?:java|kt)))[:\[](.*)')
SYMBOL = re.compile(r'symbol:\s+(?:class|variable|method|static) (\S+)|Unresolved reference:? \'?([\w.]+)|package (\S+) does not exist')


def replace_between(path, body, indent=''):
    text = open(path).read()
    head, rest = text.split(BEGIN)
    _, tail = rest.split(END)
    open(path, 'w').write(head + BEGIN + body + '\n' + indent + END + tail)


def write_list(names):
    indent = ' ' * 18
    replace_between(POM, ''.join(f'\n{indent}<exclude name="{n}"/>' for n in sorted(names)), indent)


def compile_once():
    shutil.rmtree('target-oob/classes', ignore_errors=True)  # no class left from an earlier round
    run = subprocess.run(['mvn', '-o', '-q', '-B', '-Dbuild.dir=target-oob', 'compile'], capture_output=True, text=True)
    out = run.stdout + run.stderr
    failing = collections.OrderedDict()
    lines = out.splitlines()
    for i, line in enumerate(lines):
        m = ERROR.search(line)
        if not m:
            continue
        why = failing.setdefault(m.group(2), [])
        for near in [m.group(3)] + lines[i + 1:i + 3]:
            s = SYMBOL.search(near)
            if s:
                why.append(next(g for g in s.groups() if g))
                break
    return run.returncode, failing, out


def main():
    # --from-list starts from the pom's list instead of an empty one (quicker, only adds)
    out_list, reasons = set(), {}
    if '--from-list' in sys.argv:
        out_list = set(re.findall(r'<exclude name="([^"]+)"/>', open(POM).read().split(BEGIN)[1].split(END)[0]))
    write_list(out_list)
    while True:
        code, failing, out = compile_once()
        if code == 0:
            break
        if not failing:
            sys.stderr.write(out[-5000:])
            return 1
        for name, why in failing.items():
            out_list.add(name)
            reasons.setdefault(name, why)
        print(f'{len(failing)} more out, {len(out_list)} in all', file=sys.stderr)
        write_list(out_list)
    lines = []
    for name in sorted(out_list):
        why = sorted(set(reasons.get(name) or []))[:4]
        lines.append(f'\n- {name}: ' + (', '.join(why) if why else 'uses a file that is out'))
    replace_between(README, ''.join(lines))
    return 0


if __name__ == '__main__':
    sys.exit(main())
