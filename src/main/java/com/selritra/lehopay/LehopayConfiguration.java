/*
 * Carries the application context and an optional ChequerHandler from a builder into the Lehopay
 * constructor, which reads the package-private fields directly.
 */
package com.selritra.lehopay;

import android.app.Application;
import android.content.Context;

import com.selritra.lehopay.chequer.ChequerHandler;

public final class LehopayConfiguration {

    public static Builder newBuilder(Application application) {
        return new Builder(application);
    }

    /**
     * Package-private so Lehopay can read them without getters.
     */
    Context context;
    ChequerHandler chequerHandler;

    private LehopayConfiguration(Builder builder) {
        this.context = builder.context;
        this.chequerHandler = builder.chequerHandler;
    }

    public static class Builder {
        private Context context;
        /**
         * Left null unless set; Lehopay then substitutes ChequerHandler.DEFAULT.
         */
        private ChequerHandler chequerHandler;

        private Builder(Application application) {
            this.context = application;
        }

        public Builder setChequerHandler(ChequerHandler chequerHandler) {
            this.chequerHandler = chequerHandler;
            return this;
        }

        public LehopayConfiguration build() {
            return new LehopayConfiguration(this);
        }
    }
}
