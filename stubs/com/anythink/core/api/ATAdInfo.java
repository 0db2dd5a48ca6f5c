// Stand-in for the TopOn SDK's ad info, which no registry serves.
package com.anythink.core.api;

public class ATAdInfo {
}
