require 'digest'
