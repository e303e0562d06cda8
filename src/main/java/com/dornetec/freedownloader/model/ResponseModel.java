package com.dornetec.freedownloader.model;

/**
 * An Instagram post as its "?__a=1" JSON gives it.
 */
public class ResponseModel {
    public GraphqlModel graphql;
}
