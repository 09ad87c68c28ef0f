package fwfm.test;

/**
 * The tests' system class loader (surefire's argLine sets it). rx probes android.os.Build through
 * the system class loader to tell whether it runs on Android; outside Robolectric's sandbox that
 * class can't initialise, so the probe is told that it is absent, as on any other JVM.
 */
public class HostClassLoader extends ClassLoader {
    public HostClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // startsWith also covers nested classes such as android.os.Build$VERSION, whose binary
        // names begin with the outer class name.
        if (name.startsWith("android.os.Build")) throw new ClassNotFoundException(name);
        return super.loadClass(name, resolve);
    }
}
