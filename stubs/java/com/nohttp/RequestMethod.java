// Stand-in for the maker's NoHttp fork com.nohttp (not served): HTTP method of a request.
package com.nohttp;

public enum RequestMethod {
    GET, POST
}
