// Stand-in for the Let library's LetException (Let is not served by any registry here).
package com.obbezo.let;

public class LetException extends RuntimeException {
    public LetException(String message) {
        super(message);
    }

    public LetException(String message, Throwable cause) {
        super(message, cause);
    }
}
