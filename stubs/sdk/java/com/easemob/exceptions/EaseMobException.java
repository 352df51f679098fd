// Stand-in for the Easemob chat SDK 2.x EaseMobException: a chat call the server refused.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    public EaseMobException(String message) {
        super(message);
    }
}
