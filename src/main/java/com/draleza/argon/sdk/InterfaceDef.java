/*
 * Fixes a disabled debug flag and lists one SDK interface class name.
 */
package com.draleza.argon.sdk;

public final class InterfaceDef
{
	public static final boolean IsDebug = false;
	public static final String[ ] InterfaceClassList =
			{
				"com.draleza.argon.sdk.veltefen.VeltefenInterface"
			};
}
