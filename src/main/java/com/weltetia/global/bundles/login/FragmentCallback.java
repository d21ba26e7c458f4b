/*
 * Forwards each channel chosen in the third-party login container to LoginFragment.loginByChannel,
 * passing the string unchanged.
 */
package com.weltetia.global.bundles.login;

class FragmentCallback implements ThirdPartyLoginFragment.ChannelListener {
    final LoginFragment loginFragment;

    FragmentCallback(LoginFragment fragment) {
        this.loginFragment = fragment;
    }

    @Override
    public void onChannelSelected(String channel) {
        this.loginFragment.loginByChannel(channel);
    }
}
