package org.cocos2dx.lib;

public final class R {

    private R() {
        // Hide from public access.
    }

    public static final class string {

        private string() {
            // Hide from public access.
        }

        public static final int done = 2131492911;
        public static final int go = 2131492916;
        public static final int next = 2131492917;
        public static final int search = 2131492932;
        public static final int send = 2131492934;
    }
}
