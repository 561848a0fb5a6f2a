/*
 * Fluent configuration contract for the SDK client: each setter returns the builder so calls
 * chain, and build() yields the configured SdkClient; SdkClient.DefaultClientBuilder implements
 * it.
 */
package com.quatadex.android.sdk;

import com.quatadex.android.SdkTypes;

public interface ClientBuilder {

    ClientBuilder setApiKey(String apiKey);

    ClientBuilder setEnabled(boolean enabled);

    ClientBuilder setEnvironment(SdkTypes.Environment env);

    ClientBuilder setApiKeyResource(int resId);

    ClientBuilder setCustomTag(String tag);

    ClientBuilder setServerUrl(String url);

    ClientBuilder setAnonymous(boolean anonymousMode);

    ClientBuilder setUserIdentifier(String userIdentifier);

    ClientBuilder setVerbose(boolean verbose);

    SdkClient build();
}
