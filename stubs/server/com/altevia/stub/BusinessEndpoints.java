package com.altevia.stub;

/**
 * Part of the backend stand-in (see BackendServer): the server methods of one area of the app.
 */
class BusinessEndpoints {

    static void register(BackendServer server) {
    }
}
