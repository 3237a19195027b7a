// Stand-in for the Facebook SDK's GraphResponse: the app reads the answer from the JSON object the
// callback gets, so this carries nothing else.
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
