// The Android part of the Maven build, run by gmavenplus in generate-sources:
//  1. unpacks each AAR dependency and puts its classes.jar on the compile and test class paths;
//  2. copies src/main/java, without the files listed in build/excluded-sources.txt, and the library stand-ins in
//     stubs/libs to the folder that is compiled;
//  3. normalises the AARs' resources for Debian's aapt (Android 10), runs aapt on them and the app's resources,
//     and compiles the R classes of the app's packages and of the libraries;
//  4. writes the test_config.properties that tells Robolectric where the resources APK is.
import java.nio.file.*
import java.util.zip.*
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def log = { msg -> println "[android] $msg" }
def prop = { String k -> session.userProperties.getProperty(k) ?: project.properties[k] }

// ---------- 1. AARs ----------
def jarHandler = new DefaultArtifactHandler('aar')
jarHandler.extension = 'aar'
jarHandler.language = 'java'
jarHandler.addedToClasspath = true

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def out = new File(dir, e.name)
            if (!out.canonicalPath.startsWith(dir.canonicalPath)) return
            if (e.isDirectory()) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { ins -> Files.copy(ins, out.toPath(), StandardCopyOption.REPLACE_EXISTING) }
        }
    }
}

// Libraries built on the old support library (mosby3, picasso, rxbinding2's support modules, ...) are jetified, as
// Gradle's jetifier does, so that they take and give the AndroidX types that the app uses.
def isSupportLib = { a -> a.groupId == 'com.android.support' || a.groupId.startsWith('android.arch') }
def isAndroidX = { a -> a.groupId.startsWith('androidx.') || a.groupId.startsWith('com.google.') }
def mentionsSupport
mentionsSupport = { InputStream input ->
    def zin = new ZipInputStream(input)
    def e
    while ((e = zin.nextEntry) != null) {
        if (e.name.endsWith('.jar') && mentionsSupport(new ByteArrayInputStream(zin.readAllBytes()))) return true
        if (e.name.endsWith('.class') && new String(zin.readAllBytes(), 'ISO-8859-1').contains('android/support/')) return true
    }
    false
}
def jetifier = null
def jetified = { a ->
    def out = new File(target, "jetified/${a.groupId}_${a.artifactId}-${a.version}.${a.type == 'aar' ? 'aar' : 'jar'}")
    if (out.exists()) return out
    if (isSupportLib(a) || isAndroidX(a) || !a.file.withInputStream { mentionsSupport(it) }) return a.file
    if (jetifier == null) {
        def config = com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig()
        def factory = com.android.tools.build.jetifier.processor.Processor.getField('Companion').get(null)
        jetifier = factory.createProcessor3(config, false, false, true, false, false, null)
    }
    out.parentFile.mkdirs()
    jetifier.transform2([new com.android.tools.build.jetifier.processor.FileMapping(a.file, out)] as Set, true, true)
    log "jetified ${a.artifactId}"
    out
}

def aars = []   // [artifact, dir]
project.artifacts.findAll { it.type == 'jar' && it.scope != 'test' }.each { a ->
    a.file = jetified(a)
}
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aars/${a.groupId}_${a.artifactId}")
    def marker = new File(dir, '.unpacked-' + a.version + '-jetified')
    if (!marker.exists()) {
        dir.deleteDir()
        dir.mkdirs()
        unzip(jetified(a), dir)
        marker.text = ''
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {
        // an AAR without code: an empty jar keeps the class path valid
        new ZipOutputStream(new FileOutputStream(classes)).close()
    }
    aars << [a, dir]
    a.file = classes
    a.artifactHandler = jarHandler
}
log "${aars.size()} AARs on the class path"

// ---------- 2. included sources ----------
def excluded = [] as Set
new File(prop('excluded.sources')).eachLine { line ->
    def l = line.replaceAll(/#.*/, '').trim()
    if (l) excluded << l
}
def srcRoot = new File(base, 'src/main/java').toPath()
def included = new File(project.properties['included.sources']).toPath()
included.toFile().deleteDir()
int copied = 0
// Checked-in classes named as Dagger's processor names its output wait in target/dagger-checked-in while kapt runs;
// build/dagger-restore.groovy then brings back those that the processor did not generate again.
def daggerNamed = ~/.*(_Factory|_MembersInjector|_Impl|_(Companion_)?(Provides?|Binds)\w*Factory|Module_\w*\$[\w$]*Subcomponent|_ContributesAndroidInjector\w*)/
def setAside = new File(target, 'dagger-checked-in').toPath()
setAside.toFile().deleteDir()
Files.walk(srcRoot).filter { Files.isRegularFile(it) }.forEach { p ->
    def rel = srcRoot.relativize(p).toString().replace('\\', '/')
    if (excluded.contains('src/main/java/' + rel)) return
    def daggerOutput = !prop('noDagger') && p.fileName.toString().replaceAll(/\.(kt|java)$/, '') ==~ daggerNamed
    def out = (daggerOutput ? setAside : included).resolve(rel)
    Files.createDirectories(out.parent)
    Files.copy(p, out)
    copied++
}
// stand-ins for libraries that no registry serves (README, "Stand-ins") are compiled with the app
def stubs = new File(base, 'stubs/libs').toPath()
if (Files.isDirectory(stubs)) {
    Files.walk(stubs).filter { Files.isRegularFile(it) }.forEach { p ->
        def out = included.resolve(stubs.relativize(p).toString())
        Files.createDirectories(out.parent)
        Files.copy(p, out)
    }
}
log "$copied source files included, ${excluded.size()} listed as kept out"

// ---------- 3. resources and R ----------
def fw = new File(prop('framework.res'))
def run = { List cmd, File out = null ->
    def pb = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true)
    if (out) pb.redirectOutput(out)
    def proc = pb.start()
    def text = out ? '' : proc.inputStream.text
    [proc.waitFor(), text]
}

// public framework resources (API 29), as "type/name"
def fwDump = new File(target, 'android/framework-public.txt')
if (!fwDump.exists()) {
    fwDump.parentFile.mkdirs()
    def (rc, text) = run(['aapt', 'dump', 'resources', fw])
    def names = [] as Set
    text.eachLine { l ->
        def m = l =~ /spec resource 0x\w+ android:(\w+)\/(\S+): flags=0x40000000/
        if (m) names << "${m[0][1]}/${m[0][2]}"
    }
    fwDump.text = names.join('\n')
}
def fwPublic = fwDump.readLines() as Set
def known = { String type, String name -> fwPublic.contains(type + '/' + name) }

// Library resources that Debian's aapt (Android 10) can't read are rewritten into target/aar-res:
// aapt2-only syntax, macros, folders for API 30 and later, and attributes that API 29 lacks.
def apiOf = { String dirName -> (dirName.split('-').find { it ==~ /v\d+/ } ?: 'v0').substring(1) as int }
def normalise = { File resIn, File resOut ->
    def macros = [:]
    resIn.eachFileRecurse { f ->
        if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
            (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
        }
    }
    def expand
    expand = { String s -> s.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros.containsKey(n) ? expand(macros[n]) : all } }
    resIn.eachDir { dir ->
        if (apiOf(dir.name) >= 30) return
        def outDir = new File(resOut, dir.name)
        outDir.mkdirs()
        dir.eachFile { f ->
            def out = new File(outDir, f.name)
            if (!f.name.endsWith('.xml')) { Files.copy(f.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING); return }
            def t = expand(f.text)
            if (dir.name.startsWith('values')) {
                t = t.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
                t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/<id name="([^"]+)"\s*><\/id>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/<dimen name="([^"]+)">\s*(-?[\d.]+%)\s*<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
                t = t.replaceAll(/<dimen name="([^"]+)">\s*(-?[\d.]+)\s*<\/dimen>/, '<item type="dimen" format="float" name="$1">$2</item>')
                // <attr name="android:x" .../> inside a styleable: drop format; an attribute that API 29 lacks
                // becomes an own attribute, which keeps the R.styleable field that the library reads
                t = t.replaceAll(/<attr\b([^>]*?)(\/?)>/) { all, attrs, close ->
                    def n = (attrs =~ /name="android:(\w+)"/)
                    if (!n) return all
                    def name = n[0][1]
                    if (known('attr', name)) return "<attr name=\"android:$name\"${attrs.replaceAll(/\s*(format|name)="[^"]*"/, '')}$close>"
                    "<attr name=\"android_$name\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"$close>"
                }
                t = t.replaceAll(/(?s)<item name="android:(\w+)"[^>]*?(\/>|>.*?<\/item>)/) { all, n, rest -> known('attr', n) ? all : '' }
            } else {
                t = t.replaceAll(/"@id\//, '"@+id/')
                t = t.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, n -> known('attr', n) ? all : '' }
            }
            // references to framework resources that API 29 lacks
            t = t.replaceAll(/(?s)<item name="[^"]+"[^>]*>\s*[?@]android:(?:attr\/)?(\w+)\/?(\w*)\s*<\/item>/) { all, a, b ->
                def ok = b ? known(a, b) : known('attr', a)
                ok ? all : ''
            }
            out.text = t
        }
    }
}

// The app's resources go to aapt through a staging copy: this aapt knows no navigation resources, so the graphs in
// res/navigation* are packed as xml resources, and each R class also gets R.navigation with the same ids.
def appRes = new File(base, 'src/main/res')
def stagedRes = new File(target, 'android/app-res')
def navigationGraphs = [] as Set
stagedRes.deleteDir()
if (appRes.isDirectory()) {
    appRes.eachDir { dir ->
        def outDir = new File(stagedRes, dir.name.startsWith('navigation') ? 'xml' + dir.name.substring('navigation'.length()) : dir.name)
        outDir.mkdirs()
        dir.eachFile { f ->
            if (dir.name.startsWith('navigation')) navigationGraphs << f.name.replaceAll(/\.xml$/, '')
            def out = new File(outDir, f.name)
            if (f.name.endsWith('.xml')) out.text = f.getText('UTF-8').replace('@navigation/', '@xml/')
            else Files.copy(f.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING)
        }
    }
}
def resDirs = [stagedRes]
def skipRes = { a -> a.groupId == 'com.android.support' || a.groupId.startsWith('android.arch') }
aars.each { a, dir ->
    def res = new File(dir, 'res')
    if (!res.isDirectory() || skipRes(a)) return
    def out = new File(target, "aar-res/${dir.name}")
    def marker = new File(target, "aar-res/${dir.name}.normalised-${a.version}")
    if (!marker.exists()) {
        out.deleteDir()
        normalise(res, out)
        out.mkdirs()
        marker.text = ''
    }
    resDirs << out
}

def manifest = new File(base, 'src/main/AndroidManifest.xml')
def assets = new File(base, 'src/main/assets')
def apk = new File(target, 'android/resources.ap_')
def rtxtDir = new File(target, 'android/r')
rtxtDir.mkdirs()
new File(target, 'android/aapt-java').mkdirs()
def inputsNewest = ([manifest] + (new File(base, 'src/main/res').exists() ? Files.walk(new File(base, 'src/main/res').toPath()).map { it.toFile() }.toList() : []) +
        (assets.exists() ? Files.walk(assets.toPath()).map { it.toFile() }.toList() : []) + [new File(base, 'pom.xml')])*.lastModified().max()
if (!apk.exists() || apk.lastModified() < inputsNewest) {
    def cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest, '-I', fw,
               '-F', apk, '-m', '-J', new File(target, 'android/aapt-java'), '--output-text-symbols', rtxtDir]
    if (assets.isDirectory()) cmd += ['-A', assets]
    resDirs.each { cmd += ['-S', it] }
    def (rc, text) = run(cmd)
    if (rc != 0) {
        println text
        throw new RuntimeException('aapt failed')
    }
    log "aapt packed ${resDirs.size()} resource folders into $apk.name"
}

// R classes: the app's packages get all symbols; each library gets the symbols of its own R.txt
def symbols = [:]   // "type name" -> line
def order = []
new File(rtxtDir, 'R.txt').eachLine { l ->
    def m = l =~ /^(int\[\]|int) (\w+) (\w+) (.*)$/
    if (m) { def k = m[0][2] + ' ' + m[0][3]; symbols[k] = l; order << k }
}
navigationGraphs.each { n ->
    def xml = symbols['xml ' + n]
    if (xml) { symbols['navigation ' + n] = xml.replace(' xml ', ' navigation '); order << 'navigation ' + n }
}
def appPackages = ['ch.evtevex.bring'] as Set
new File(included.toString()).eachFileRecurse { f ->
    if (!(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
    (f.text =~ /(?m)^import ((?:ch\.evtevex|com\.galrinia|com\.nordadex)[\w.]*)\.R\b/).each { appPackages << it[1] }
}
appPackages += new File(base, 'build/r-packages.txt').readLines()*.trim().findAll { it && !it.startsWith('#') }

def writeR = { String pkg, List keys, File srcDir ->
    def byType = new TreeMap()
    keys.each { k -> byType.computeIfAbsent(k.split(' ')[0]) { [] } << symbols[k] }
    def sb = new StringBuilder("package $pkg;\n\npublic final class R {\n")
    byType.each { type, lines ->
        sb << "  public static final class $type {\n"
        lines.each { l ->
            def m = l =~ /^(int\[\]|int) (\w+) (\w+) (.*)$/
            def v = m[0][4].trim()
            sb << "    public static final ${m[0][1]} ${m[0][3]} = ${v};\n"
        }
        sb << "  }\n"
    }
    sb << "}\n"
    def f = new File(srcDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = sb.toString()
    f
}
def rClasses = project.build.outputDirectory
def rMarker = new File(rClasses, '.r-classes')
if (!rMarker.exists() || rMarker.lastModified() < apk.lastModified()) {
    def rSrc = new File(target, 'android/r-src')
    rSrc.deleteDir()
    def files = []
    appPackages.each { files << writeR(it, order, rSrc) }
    aars.each { a, dir ->
        def txt = new File(dir, 'R.txt')
        def manifestFile = new File(dir, 'AndroidManifest.xml')
        if (!txt.exists() || !manifestFile.exists()) return
        def pkg = (manifestFile.text =~ /package="([^"]+)"/)
        if (!pkg) return
        def keys = txt.readLines().collect { l -> def m = l =~ /^(?:int\[\]|int) (\w+) (\w+) /; m ? m[0][1] + ' ' + m[0][2] : null }
                .findAll { it && symbols.containsKey(it) }.unique()
        if (keys && !appPackages.contains(pkg[0][1])) files << writeR(pkg[0][1], keys, rSrc)
    }
    new File(rClasses).mkdirs()
    def javac = javax.tools.ToolProvider.systemJavaCompiler
    def rc = javac.run(null, null, null, *(['-nowarn', '-d', rClasses, '-encoding', 'UTF-8', '--release', '17'] + files*.path))
    if (rc != 0) throw new RuntimeException('javac failed on the R classes')
    rMarker.text = ''
    log "${files.size()} R classes compiled"
}

// ---------- 4. Robolectric's test config ----------
def testConfig = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
testConfig.text = """android_merged_manifest=${manifest.absolutePath}
android_merged_assets=${assets.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=ch.evtevex.bring
""".replace('\\', '/')
