/*
 * Stand-in for the Cocos2d-x engine's JavaScript bridge: the JS game is absent, so a script handed to the
 * engine is printed as "JS> script" (the start console plays the JS side).
 */
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {

    public static int evalString(String value) {
        System.out.println("JS> " + value);
        return 0;
    }
}
