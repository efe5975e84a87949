/*
 * Callable for the Users screen's background work: it sets the shared session active and returns
 * true. It keeps the fragment but never uses it.
 */
package com.chat.ukrainedating.Users;

import java.util.concurrent.Callable;

import session.SessionManager;

/**
 * The Users screen's background task: marks the signed-in user's session active.
 */
public final class UsersSource implements Callable<Boolean> {
    public final UsersFragment fragment;

    public UsersSource(UsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean call() {
        SessionManager.getInstance().setActive(true);
        return true;
    }
}
