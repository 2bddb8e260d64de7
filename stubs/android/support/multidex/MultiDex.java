// Stand-in for android.support.multidex.MultiDex: on the JVM host every class is already loadable.
package android.support.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
    }
}
