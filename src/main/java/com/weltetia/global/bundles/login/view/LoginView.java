/*
 * Empty marker type for the presenter's view, always cast to LoginFragment.
 */
package com.weltetia.global.bundles.login.view;

public interface LoginView {

}
