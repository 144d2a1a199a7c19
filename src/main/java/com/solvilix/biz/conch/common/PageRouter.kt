/*
 * An empty interface that PageRouteRegistry implements and uses as its registration type.
 */
package com.solvilix.biz.conch.common

interface PageRouter {
}
