package com.selritra.lehopay.chequer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Checks a platform's answer before it is reported as a success: an implementation maps the
 * stream and signals a PayException for an answer that does not count as paid.
 */
public interface ChequerHandler {

    /**
     * Accepts every answer as it is.
     */
    ChequerHandler DEFAULT = new ChequerHandler() {
        @Override
        public ObservableSource<ChequerSource> apply(Observable<ChequerSource> source) throws Exception {
            return source;
        }
    };

    ObservableSource<ChequerSource> apply(Observable<ChequerSource> source) throws Exception;
}
