/*
 * Value type whose equality, hash and text form carry no per-instance data, so any two instances
 * compare equal.
 */
package app.viewmodel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResponse {

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorResponse)) {
            return false;
        }
        Objects.requireNonNull((ErrorResponse) other);
        // After the instanceof check the cast value is non-null, and every comparison is between
        // two nulls, so this returns true for any ErrorResponse.
        return Intrinsics.areEqual((Object) null, null) && Intrinsics.areEqual((Object) null, null) && Intrinsics.areEqual((Object) null, null);
    }

    @Override
    public String toString() {
        return "ErrorResponse(result=null, errorCode=null, errorMessage=null)";
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, which treats all instances as equal.
        return 0;
    }
}
