/*
 * Builds the AppComponent that AppContext creates in onCreate; the builder has no settings, so
 * build just wraps itself in a new instance.
 */
package com.apple.netcar.driver;

public final class AppComponentImpl implements AppComponent {


    private AppComponentImpl(Builder builder) {
        assert builder != null;
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    public static final class Builder {

        private Builder() {
        }

        public AppComponent build() {
            return new AppComponentImpl(this);
        }

    }

}
