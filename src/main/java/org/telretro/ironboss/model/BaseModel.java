package org.telretro.ironboss.model;

import java.io.Serializable;

/**
 * Serializable base of the models.
 */
public class BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
}
