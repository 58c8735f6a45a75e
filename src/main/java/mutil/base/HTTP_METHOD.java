package mutil.base;

/**
 * Only four methods have constants; UNKNOWN covers all others.
 */
public enum HTTP_METHOD {

	GET,
	POST,
	CONNECT,
	HEAD,

	UNKNOWN, // for invalid or not recognized HTTP methods

	;

}
