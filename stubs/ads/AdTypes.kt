// Stand-in for the ad SDK's types that the daily quote's ad slot names (an ad service is not rebuilt here):
// the slot's types only; no ad is loaded, so the quote slot's loader hands back no content.
package ads

interface IQuoteEndpoint

interface IBanner

interface IHost

interface IQuoteInner
