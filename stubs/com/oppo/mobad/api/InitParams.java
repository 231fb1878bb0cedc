// Stand-in for the Oppo ad SDK, an ad service that no registry serves: only what the SDK's Oppo module calls.
package com.oppo.mobad.api;

public class InitParams {

    final boolean debug;

    private InitParams(boolean debug) {
        this.debug = debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public InitParams build() {
            return new InitParams(debug);
        }
    }
}
