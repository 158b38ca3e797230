/*
 * Stands in for the MelneTec API server (the app's maker's HTTP API, which cannot be reached here):
 * an error answer, sent as ErrorResponseItem {result:false, errorCode, errorMessage}.
 */
package com.melnetec.apistub;

final class ApiException extends RuntimeException {
    final int status;
    final String errorCode;
    final String errorMessage;

    ApiException(int status, String errorCode, String errorMessage) {
        super(errorCode + ": " + errorMessage);
        this.status = status;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
